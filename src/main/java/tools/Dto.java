/*
 * Stores named values in separate maps, one per value type, so a single key can hold a String, an
 * Integer and a Date at once without clashing. Each putX writes its typed map and mirrors the
 * value into the combined value map under a type-prefixed key such as "(String) name". isEmpty
 * consults only that combined map. Each getX reads only its own map and falls back to a default
 * when the key is absent or maps to null. Flags are kept apart: putFlag leaves the combined map
 * alone, while remove clears a key from every map.
 */
package tools;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Dto {
	/**
	 * Each typed map is independent; the same key in two maps holds two unrelated values.
	 */
	private HashMap<String, Object> objectList = new HashMap<String, Object>();
	private HashMap<String, String> stringList = new HashMap<String, String>();
	private HashMap<String, Integer> integerList = new HashMap<String, Integer>();
	private HashMap<String, Double> doubleList = new HashMap<String, Double>();
	private HashMap<String, Boolean> booleanList = new HashMap<String, Boolean>();
	private HashMap<String, Long> longList = new HashMap<String, Long>();
	private HashMap<String, Date> dateList = new HashMap<String, Date>();
	private HashMap<String, Dto> dtoList = new HashMap<String, Dto>();
	private HashMap<String, List<Dto>> listOfList = new HashMap<String, List<Dto>>();
	/**
	 * Combined view filled by every putX under "(Type) key", used by isEmpty and cleared by
	 * remove.
	 */
	private HashMap<String, Object> value = new HashMap<String, Object>();
	/**
	 * Flags never reach the combined map, so a Dto holding only flags still reports isEmpty as
	 * true.
	 */
	private HashMap<String, Boolean> flagList = new HashMap<String, Boolean>();

	public String getString(String key) {
		return getString(key, null);
	}

	/**
	 * defaultValue wins both for a missing key and for a stored null; after putString("a", null),
	 * getString("a", "x") gives "x".
	 */
	public String getString(String key, String defaultValue) {
		String result = defaultValue;
		if (stringList.containsKey(key)) {
			result = stringList.get(key);
		}
		if (result == null) {
			result = defaultValue;
		}
		return result;
	}

	public Object getObject(String key) {
		return getObject(key, null);
	}

	/**
	 * Reads objectList only; a value put with putString or another typed put is not visible here.
	 */
	public Object getObject(String key, Object defaultValue) {
		Object result = defaultValue;
		if (objectList.containsKey(key)) {
			result = objectList.get(key);
		}
		if (result == null) {
			result = defaultValue;
		}
		return result;
	}

	public Integer getInteger(String key) {
		return getInteger(key, null);
	}

	/**
	 * No conversion across types: a number stored with putLong or putDouble is not found by this
	 * lookup.
	 */
	public Integer getInteger(String key, Integer defaultValue) {
		Integer result = defaultValue;
		if (integerList.containsKey(key)) {
			result = integerList.get(key);
		}
		if (result == null) {
			result = defaultValue;
		}
		return result;
	}

	public Double getDouble(String key) {
		return getDouble(key, null);
	}

	public Double getDouble(String key, Double defaultValue) {
		Double result = defaultValue;
		if (doubleList.containsKey(key)) {
			result = doubleList.get(key);
		}
		if (result == null) {
			result = defaultValue;
		}
		return result;
	}

	public Boolean getBoolean(String key) {
		return getBoolean(key, null);
	}

	public Boolean getBoolean(String key, Boolean defaultValue) {
		Boolean result = defaultValue;
		if (booleanList.containsKey(key)) {
			result = booleanList.get(key);
		}
		if (result == null) {
			result = defaultValue;
		}
		return result;
	}

	public Long getLong(String key) {
		return getLong(key, null);
	}

	public Long getLong(String key, Long defaultValue) {
		Long result = defaultValue;
		if (longList.containsKey(key)) {
			result = longList.get(key);
		}
		if (result == null) {
			result = defaultValue;
		}
		return result;
	}

	public Date getDate(String key) {
		return getDate(key, null);
	}

	/**
	 * The stored Date is returned as is, so changing it changes the value held here.
	 */
	public Date getDate(String key, Date defaultValue) {
		Date result = defaultValue;
		if (dateList.containsKey(key)) {
			result = dateList.get(key);
		}
		if (result == null) {
			result = defaultValue;
		}
		return result;
	}

	public Dto getDto(String key) {
		return getDto(key, null);
	}

	/**
	 * Returns the stored nested Dto itself, so edits made through it show up in this object.
	 */
	public Dto getDto(String key, Dto defaultValue) {
		Dto result = defaultValue;
		if (dtoList.containsKey(key)) {
			result = dtoList.get(key);
		}
		if (result == null) {
			result = defaultValue;
		}
		return result;
	}

	public List<Dto> getList(String key) {
		return getList(key, null);
	}

	/**
	 * The stored list itself is returned, not a copy.
	 */
	public List<Dto> getList(String key, List<Dto> defaultValue) {
		List<Dto> result = defaultValue;
		if (listOfList.containsKey(key)) {
			result = listOfList.get(key);
		}
		if (result == null) {
			result = defaultValue;
		}
		return result;
	}

	public void putObject(String key, Object itemValue) {
		objectList.put(key, itemValue);
		// The "(Object) " prefix matches one of the type names remove strips, keeping the two in
		// step.
		value.put("(Object) " + key, itemValue);
	}

	public void putString(String key, String itemValue) {
		stringList.put(key, itemValue);
		value.put("(String) " + key, itemValue);
	}

	public void putInteger(String key, Integer itemValue) {
		integerList.put(key, itemValue);
		value.put("(Integer) " + key, itemValue);
	}

	public void putDouble(String key, Double itemValue) {
		doubleList.put(key, itemValue);
		value.put("(Double) " + key, itemValue);
	}

	public void putBoolean(String key, Boolean itemValue) {
		booleanList.put(key, itemValue);
		value.put("(Boolean) " + key, itemValue);
	}

	public void putLong(String key, Long itemValue) {
		longList.put(key, itemValue);
		value.put("(Long) " + key, itemValue);
	}

	public void putDate(String key, Date itemValue) {
		dateList.put(key, itemValue);
		value.put("(Date) " + key, itemValue);
	}

	public void putDto(String key, Dto itemValue) {
		dtoList.put(key, itemValue);
		value.put("(Dto) " + key, itemValue);
	}

	public void putList(String key, List<Dto> itemValue) {
		listOfList.put(key, itemValue);
		value.put("(List<Dto>) " + key, itemValue);
	}

	/**
	 * Copies entries from the other Dto's maps, overwriting matching keys; flags are not copied,
	 * and nested Dto and list values end up shared by both objects.
	 */
	public void putAll(Dto item) {
		objectList.putAll(item.getObjectList());
		stringList.putAll(item.getStringList());
		integerList.putAll(item.getIntegerList());
		doubleList.putAll(item.getDoubleList());
		booleanList.putAll(item.getBooleanList());
		longList.putAll(item.getLongList());
		dateList.putAll(item.getDateList());
		dtoList.putAll(item.getDtoList());
		listOfList.putAll(item.getListOfList());
		value.putAll(item.getValue());
	}

	/**
	 * Has the same effect as putAll, done entry by entry: incoming keys overwrite existing ones
	 * and flags are left out.
	 */
	public void addAll(Dto item) {
		for (Map.Entry<String, Object> entry : item.getObjectList().entrySet()) {
			String key = entry.getKey();
			Object value = entry.getValue();
			objectList.put(key, value);
		}
		for (Map.Entry<String, String> entry : item.getStringList().entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();
			stringList.put(key, value);
		}
		for (Map.Entry<String, Integer> entry : item.getIntegerList().entrySet()) {
			String key = entry.getKey();
			Integer value = entry.getValue();
			integerList.put(key, value);
		}
		for (Map.Entry<String, Double> entry : item.getDoubleList().entrySet()) {
			String key = entry.getKey();
			Double value = entry.getValue();
			doubleList.put(key, value);
		}
		for (Map.Entry<String, Boolean> entry : item.getBooleanList().entrySet()) {
			String key = entry.getKey();
			Boolean value = entry.getValue();
			booleanList.put(key, value);
		}
		for (Map.Entry<String, Long> entry : item.getLongList().entrySet()) {
			String key = entry.getKey();
			Long value = entry.getValue();
			longList.put(key, value);
		}
		for (Map.Entry<String, Date> entry : item.getDateList().entrySet()) {
			String key = entry.getKey();
			Date value = entry.getValue();
			dateList.put(key, value);
		}
		for (Map.Entry<String, Dto> entry : item.getDtoList().entrySet()) {
			String key = entry.getKey();
			Dto value = entry.getValue();
			dtoList.put(key, value);
		}
		for (Map.Entry<String, List<Dto>> entry : item.getListOfList().entrySet()) {
			String key = entry.getKey();
			List<Dto> value = entry.getValue();
			listOfList.put(key, value);
		}
		for (Map.Entry<String, Object> entry : item.getValue().entrySet()) {
			String key = entry.getKey();
			// The local is named valueObject so that value below still refers to the combined map
			// field.
			Object valueObject = entry.getValue();
			value.put(key, valueObject);
		}
	}

	/**
	 * The getters return the live maps, so writes made through them skip the mirroring into value.
	 */
	public HashMap<String, Object> getObjectList() {
		return objectList;
	}

	/**
	 * The setters replace a typed map without rebuilding value, so the combined map keeps the
	 * entries of the map that was replaced.
	 */
	public void setObjectList(HashMap<String, Object> objectList) {
		this.objectList = objectList;
	}

	public HashMap<String, String> getStringList() {
		return stringList;
	}

	public HashMap<String, Date> getDateList() {
		return dateList;
	}

	public void setDateList(HashMap<String, Date> dateList) {
		this.dateList = dateList;
	}

	public void setStringList(HashMap<String, String> stringList) {
		this.stringList = stringList;
	}

	public HashMap<String, Integer> getIntegerList() {
		return integerList;
	}

	public void setIntegerList(HashMap<String, Integer> integerList) {
		this.integerList = integerList;
	}

	public HashMap<String, Double> getDoubleList() {
		return doubleList;
	}

	public void setDoubleList(HashMap<String, Double> doubleList) {
		this.doubleList = doubleList;
	}

	public HashMap<String, Boolean> getBooleanList() {
		return booleanList;
	}

	public void setBooleanList(HashMap<String, Boolean> booleanList) {
		this.booleanList = booleanList;
	}

	public HashMap<String, Long> getLongList() {
		return longList;
	}

	public void setLongList(HashMap<String, Long> longList) {
		this.longList = longList;
	}

	public HashMap<String, Dto> getDtoList() {
		return dtoList;
	}

	public void setDtoList(HashMap<String, Dto> dtoList) {
		this.dtoList = dtoList;
	}

	public HashMap<String, List<Dto>> getListOfList() {
		return listOfList;
	}

	public void setListOfList(HashMap<String, List<Dto>> listOfList) {
		this.listOfList = listOfList;
	}

	public HashMap<String, Object> getValue() {
		return value;
	}

	public void setValue(HashMap<String, Object> value) {
		this.value = value;
	}

	/**
	 * Judged by the combined map only: flags, and entries added straight into the typed maps, do
	 * not count.
	 */
	public boolean isEmpty() {
		boolean result = false;
		if (value.isEmpty()) {
			result = true;
		}
		return result;
	}

	/**
	 * Deletes the key from every typed map and from flagList, and from value both as given and
	 * under each type prefix; a missing key is ignored.
	 */
	public void remove(String key) {
		value.remove(key);
		// For example, remove("id") drops both "(String) id" and "(Integer) id" from value.
		for (String type : new String[] {"Object", "String", "Integer", "Double", "Boolean", "Long", "Date", "Dto", "List<Dto>"}) {
			value.remove("(" + type + ") " + key);
		}
		objectList.remove(key);
		stringList.remove(key);
		integerList.remove(key);
		doubleList.remove(key);
		booleanList.remove(key);
		longList.remove(key);
		dateList.remove(key);
		dtoList.remove(key);
		listOfList.remove(key);
		flagList.remove(key);
	}

	public HashMap<String, Boolean> getFlagList() {
		return flagList;
	}

	public void setFlagList(HashMap<String, Boolean> flagList) {
		this.flagList = flagList;
	}

	public void putFlag(String key, Boolean value) {
		// Writes flagList only, leaving value and isEmpty unchanged.
		this.flagList.put(key, value);
	}

	public Boolean getFlag(String key) {
		// An unknown flag gives null; unlike the typed getters, there is no overload that takes a
		// default.
		return this.flagList.get(key);

	}
}
