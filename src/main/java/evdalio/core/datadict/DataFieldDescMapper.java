package evdalio.core.datadict;

/**
 * Produces the description text for one field of an entity. filterFieldValues carries the values
 * of the fields listed in FieldDescMapper.filterFields, so the text can depend on them.
 */
public interface DataFieldDescMapper {
	/**
	 * 对field做描述文字注入
	 * @param entity
	 * @param fieldName
	 * @param filterFieldValues
	 */
    public String loadDescription(Object entity,String fieldName,String[] filterFieldValues);
}
