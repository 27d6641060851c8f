/*
 * Holds what the data dictionary knows about one entity property, filled through setters and read
 * back through getters; no method checks or derives anything. The test file shows where the values
 * come from: @Column gives the column name, length, precision, scale and nullability, @Id gives
 * the key flag, and @DisplayOrder, @SpreadField, @AutoGenerator and @FieldDescMapper give the
 * named settings.
 */
package evdalio.core.datadict.meta;

import java.io.Serializable;

/**
 * Serializable metadata for one field of a data entity: its type, column attributes, and the
 * flags and mappers read from its annotations.
 */
public class DataFieldMeta implements Serializable {
	/**
	 * Name of the entity that owns the property, such as Order.
	 */
	private String entityName;
	private String type;
	/**
	 * Bean property name, such as orderNo; lookup by property matches this and not the column, so
	 * the test gets null for order_no.
	 */
	private String name;
	private String dbFieldName;
	private String dbTableName;
	private String descMapper;
	private String adviser;
	private String displayOrderName;
	private String numberGeneratorType;
	private String nsKey;
	/**
	 * Properties handed to the description mapper named in descMapper; for Order.customerCode this
	 * is just orderNo.
	 */
	private String[] descFilterFields;
	private int maxLength;
	private int precision;
	private int scale;
	private boolean nullable;
	private boolean pk;
	private boolean disableQuery;
	private boolean orderByAllowed;
	private boolean groupByAllowed;
	private boolean displayOrderDescend;
	private boolean i18nRenderered;
	private boolean virtual;

	private static final long serialVersionUID = 1L;

	public String getEntityName() {
		return entityName;
	}

	public void setEntityName(String entityName) {
		this.entityName = entityName;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDbFieldName() {
		return dbFieldName;
	}

	public void setDbFieldName(String dbFieldName) {
		this.dbFieldName = dbFieldName;
	}

	public String getDbTableName() {
		return dbTableName;
	}

	public void setDbTableName(String dbTableName) {
		this.dbTableName = dbTableName;
	}

	public String getDescMapper() {
		return descMapper;
	}

	public void setDescMapper(String descMapper) {
		this.descMapper = descMapper;
	}

	public String getAdviser() {
		return adviser;
	}

	public void setAdviser(String adviser) {
		this.adviser = adviser;
	}

	public String getDisplayOrderName() {
		return displayOrderName;
	}

	public void setDisplayOrderName(String displayOrderName) {
		this.displayOrderName = displayOrderName;
	}

	public String getNumberGeneratorType() {
		return numberGeneratorType;
	}

	public void setNumberGeneratorType(String numberGeneratorType) {
		this.numberGeneratorType = numberGeneratorType;
	}

	public String getNsKey() {
		return nsKey;
	}

	public void setNsKey(String nsKey) {
		this.nsKey = nsKey;
	}

	public String[] getDescFilterFields() {
		return descFilterFields;
	}

	public void setDescFilterFields(String[] descFilterFields) {
		this.descFilterFields = descFilterFields;
	}

	public int getMaxLength() {
		return maxLength;
	}

	public void setMaxLength(int maxLength) {
		this.maxLength = maxLength;
	}

	public int getPrecision() {
		return precision;
	}

	public void setPrecision(int precision) {
		this.precision = precision;
	}

	public int getScale() {
		return scale;
	}

	public void setScale(int scale) {
		this.scale = scale;
	}

	public boolean isNullable() {
		return nullable;
	}

	public void setNullable(boolean nullable) {
		this.nullable = nullable;
	}

	public boolean isPk() {
		return pk;
	}

	public void setPk(boolean pk) {
		this.pk = pk;
	}

	public boolean isDisableQuery() {
		return disableQuery;
	}

	public void setDisableQuery(boolean disableQuery) {
		this.disableQuery = disableQuery;
	}

	public boolean isOrderByAllowed() {
		return orderByAllowed;
	}

	public void setOrderByAllowed(boolean orderByAllowed) {
		this.orderByAllowed = orderByAllowed;
	}

	public boolean isGroupByAllowed() {
		return groupByAllowed;
	}

	public void setGroupByAllowed(boolean groupByAllowed) {
		this.groupByAllowed = groupByAllowed;
	}

	public boolean isDisplayOrderDescend() {
		return displayOrderDescend;
	}

	public void setDisplayOrderDescend(boolean displayOrderDescend) {
		this.displayOrderDescend = displayOrderDescend;
	}

	public boolean isI18nRenderered() {
		return i18nRenderered;
	}

	public void setI18nRenderered(boolean i18nRenderered) {
		this.i18nRenderered = i18nRenderered;
	}

	public boolean isVirtual() {
		return virtual;
	}

	public void setVirtual(boolean virtual) {
		this.virtual = virtual;
	}
}
