import java.lang.reflect.Field;

/**
 * Prints the value of each R field named as type/name: ids in hex, styleable indices in decimal, styleable arrays as their ids in hex.
 * Run after the build: java -cp target/classes examples/ResourceLookup.java string/app_name styleable/MapAttrs_cameraZoom
 */
public class ResourceLookup {

	public static void main(String[] args) {
		boolean missing = false;
		for (String arg : args) {
			int slash = arg.indexOf('/');
			try {
				// An argument without a slash is reported as missing like an unknown field, and
				// the loop goes on.
				if (slash < 0)
					throw new NoSuchFieldException(arg);
				String type = arg.substring(0, slash);
				// Nested classes load by binary name, hence the R$ prefix.
				Field field = Class.forName("com.google.android.gms.R$" + type).getField(arg.substring(slash + 1));
				Object value = field.get(null);
				String shown;
				// Tested before the styleable check, since R.styleable holds both id arrays and
				// int indices.
				if (value instanceof int[]) {
					StringBuilder ids = new StringBuilder("[");
					for (int id : (int[]) value)
						ids.append(ids.length() > 1 ? ", " : "").append(String.format("0x%08x", id));
					shown = ids.append("]").toString();
				} else if (type.equals("styleable")) {
					shown = String.valueOf(value);
				} else {
					shown = String.format("0x%08x", value);
				}
				System.out.println(arg + " = " + shown);
			} catch (ReflectiveOperationException e) {
				System.err.println("no such resource: " + arg);
				missing = true;
			}
		}
		// Exits with 1 if any argument failed, but only after every argument has been handled.
		if (missing)
			System.exit(1);
	}
}
