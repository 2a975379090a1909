/*
 * Checks the generated R resource classes by reflection. One test holds every id of the listed
 * types to package byte 0x7f, one type byte per type that no other type shares, and no repeated id
 * within a type. The other test requires each styleable array to be strictly ascending, and each
 * index field to point at a distinct, in-range slot holding the matching attribute id, with no
 * slot left unnamed.
 */
package com.google.android.gms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.Test;

public class RTest {

	private static final Class<?>[] RESOURCE_TYPES = { R.anim.class, R.attr.class, R.bool.class, R.color.class, R.dimen.class, R.drawable.class, R.id.class, R.integer.class,
			R.layout.class, R.raw.class, R.string.class, R.style.class };

	@Test
	public void eachIdHasPackage7fItsTypeByteAndIsUniqueInItsType() throws Exception {
		Set<Integer> typeBytes = new HashSet<>();
		for (Class<?> type : RESOURCE_TYPES) {
			Integer typeByte = null;
			Set<Integer> ids = new HashSet<>();
			for (Field field : type.getFields()) {
				int id = field.getInt(null);
				String where = type.getSimpleName() + "." + field.getName();
				assertEquals(where + " package byte", 0x7f, id >>> 24);
				if (typeByte == null)
					typeByte = (id >> 16) & 0xff;
				assertEquals(where + " type byte", typeByte.intValue(), (id >> 16) & 0xff);
				assertTrue(where + " repeats an id", ids.add(id));
			}
			assertTrue(type.getSimpleName() + " shares type byte " + typeByte, typeBytes.add(typeByte));
		}
	}

	@Test
	public void eachStyleableIndexPointsAtItsAttributeInAnAscendingArray() throws Exception {
		Map<String, int[]> arrays = new HashMap<>();
		Map<String, boolean[]> named = new HashMap<>();
		for (Field field : R.styleable.class.getFields()) {
			// The first pass collects arrays, so index fields in the second pass can look up any
			// array regardless of field order.
			if (field.getType() == int[].class) {
				int[] array = (int[]) field.get(null);
				for (int i = 1; i < array.length; i++)
					assertTrue(field.getName() + " not ascending at " + i, array[i - 1] < array[i]);
				arrays.put(field.getName(), array);
				named.put(field.getName(), new boolean[array.length]);
			}
		}
		Map<String, Integer> frameworkIds = new HashMap<>();
		for (Field field : R.styleable.class.getFields()) {
			if (field.getType() != int.class)
				continue;
			String name = field.getName();
			// Splits at the first underscore, so MapAttrs_cameraZoom means array MapAttrs and
			// attribute cameraZoom.
			String arrayName = name.substring(0, name.indexOf('_'));
			String attrName = name.substring(name.indexOf('_') + 1);
			int[] array = arrays.get(arrayName);
			int index = field.getInt(null);
			assertTrue(name + " = " + index + " outside " + arrayName, index >= 0 && index < array.length);
			assertFalse(name + " names a position named already", named.get(arrayName)[index]);
			named.get(arrayName)[index] = true;
			if (attrName.startsWith("android_")) {
				assertEquals(name + " package byte", 0x01, array[index] >>> 24);
				// The first array seen records the framework id; every later array naming the same
				// attribute must carry that id.
				assertEquals(name + " framework id", frameworkIds.computeIfAbsent(attrName, key -> array[index]).intValue(), array[index]);
			} else {
				assertEquals(name, R.attr.class.getField(attrName).getInt(null), array[index]);
			}
		}
		// A false slot means some array entry has no index field pointing at it.
		for (Map.Entry<String, boolean[]> entry : named.entrySet())
			for (int i = 0; i < entry.getValue().length; i++)
				assertTrue(entry.getKey() + "[" + i + "] has no index field", entry.getValue()[i]);
	}
}
