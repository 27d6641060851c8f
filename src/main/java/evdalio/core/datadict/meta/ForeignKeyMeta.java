package evdalio.core.datadict.meta;

import java.io.Serializable;

/**
 * Serializable description of one join column of a relation: its column name, the referenced
 * column and whether it may be null.
 */
public class ForeignKeyMeta implements Serializable {
	private String name;
	/**
	 * Column in the referenced table, from referencedColumnName, for example "region".
	 */
	private String referenceName;
	/**
	 * False unless set. The tests expect true for a join column that does not declare nullable.
	 */
	private boolean nullable;

	private static final long serialVersionUID = 1L;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getReferenceName() {
		return referenceName;
	}

	public void setReferenceName(String referenceName) {
		this.referenceName = referenceName;
	}

	public boolean isNullable() {
		return nullable;
	}

	public void setNullable(boolean nullable) {
		this.nullable = nullable;
	}
}
