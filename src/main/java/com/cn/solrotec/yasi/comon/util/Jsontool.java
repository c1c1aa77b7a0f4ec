/*
 * Converts JSON array text made of objects into plain maps, which the reminder service and screens
 * read.
 */
package com.cn.solrotec.yasi.comon.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class Jsontool
{
	/**
	 * One map of keys and values for each object of the JSON array.
	 */
	public static List<Map<String, Object>> jsonArray2List(String json) throws JSONException
	{
		// Text that is not an array, or an element that is not an object, throws JSONException;
		// "[]" gives an empty list.
		JSONArray array = new JSONArray(json);
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < array.length(); i++)
		{
			JSONObject object = array.getJSONObject(i);
			Map<String, Object> map = new HashMap<String, Object>();
			Iterator<String> keys = object.keys();
			while (keys.hasNext())
			{
				String key = keys.next();
				// Values keep their JSON types, such as Integer and Boolean, which the callers
				// cast to directly.
				map.put(key, object.get(key));
			}
			list.add(map);
		}
		return list;
	}
}
