/*
 * Serializable holder of the metadata for one data entity: its name, table name and alias, its
 * primary, foreign, unique and lock key names, its field definitions, and the property names of
 * its relations grouped by kind. Almost every member is a plain getter or setter over one field,
 * so callers fill an instance and later read it back. The only logic is in addForeignKeyMeta,
 * which builds one ordered list of ForeignKeyMeta per property, and addMappedBy, which records one
 * string per property. Collection getters return the stored list or map itself, so changes made
 * through them show up in this instance.
 */
package evdalio.core.datadict.meta;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataEntityMeta implements Serializable {
    private String name;
    private String dbTableName;
	private String alias;

    private List<String> pks = new ArrayList<>();

    private List<String> fks = new ArrayList<>();

    /**
     * Unlike the other key lists this one has no initializer, so getLockKeyNames returns null
     * until setLockKeyNames is called.
     */
    private List<String> lockKeyNames;

    private String domainClassName;

    private Class domainClazz;

    private String queryEnhancer;
    // 数据字段定义
    private List<DataFieldMeta> dataFields = new ArrayList<>();
    private List<DataFieldMeta> adviserFields = new ArrayList<>();
	
	// 一对多关系的调用者
	private List<String> one2Many = new ArrayList<>();

	// 多对多的关系
	private List<String> many2Many = new ArrayList<>();
	
	// 一对一的被动方关系
	private List<String> byReferenceOne2One = new ArrayList<>();
	
	// 一对一的被动方关系
	private List<String> byValueOne2One = new ArrayList<>();

	// 多对一关系的调用者
	private List<String> many2One = new ArrayList<>();

	// 一对一的被动方关系  更新时是否需要更新关联对象
	private List<String> one2OneNonUpdate = new ArrayList<>();

	private List<String> uniqueKeys = new ArrayList<>();

	private List<String> autoGenFields = new ArrayList<>();

	private List<String> disableQueryFields = new ArrayList<>();

	private List<String> propertiesOfChildren;
	/**
	 * Keyed by property name; each value keeps its ForeignKeyMeta entries in the order
	 * addForeignKeyMeta added them.
	 */
	private Map<String, List<ForeignKeyMeta>> foreignKeyList = new HashMap<>();

	private Map<String, String> mappedBy = new HashMap<>();

	/**
	 * Starts false, so an instance counts as a relation root only after setRelationRoot(true).
	 */
	private boolean relationRoot = false;

	/**
	 * Fixed serialization version; changing it makes Java deserialization reject instances written
	 * with the old value.
	 */
	private static final long serialVersionUID = 1L;

    public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDbTableName() {
        return dbTableName;
    }

    public void setDbTableName(String dbTableName) {
        this.dbTableName = dbTableName;
    }

    /**
     * Returns the stored list, not a copy, so adding a name to the result adds a primary key to
     * this meta.
     */
    public List<String> getPks() {
        return pks;
    }

    /**
     * Replaces the list reference; passing null makes getPks return null instead of an empty list.
     */
    public void setPks(List<String> pks) {
        this.pks = pks;
    }

    public List<String> getFks() {
        return fks;
    }

    public void setFks(List<String> fks) {
        this.fks = fks;
    }

    public List<String> getLockKeyNames() {
        return lockKeyNames;
    }

    public void setLockKeyNames(List<String> lockKeyNames) {
        this.lockKeyNames = lockKeyNames;
    }

    public String getDomainClassName() {
        return domainClassName;
    }

    public void setDomainClassName(String domainClassName) {
        this.domainClassName = domainClassName;
    }

    public List<DataFieldMeta> getDataFields() {
        return dataFields;
    }

    public void setDataFields(List<DataFieldMeta> dataFields) {
        this.dataFields = dataFields;
    }

    public Class getDomainClazz() {
        return domainClazz;
    }

    public void setDomainClazz(Class domainClazz) {
        this.domainClazz = domainClazz;
    }

	public List<String> getOne2Many() {
		return one2Many;
	}
	
	public void setOne2Many(List<String> one2Many) {
		this.one2Many = one2Many;
	}
	
	public List<String> getByReferenceOne2One() {
		return byReferenceOne2One;
	}
	
	public void setByReferenceOne2One(List<String> byReferenceOne2One) {
		this.byReferenceOne2One = byReferenceOne2One;
	}

	public List<String> getOne2OneNonUpdate() {
		return one2OneNonUpdate;
	}

	public void setOne2OneNonUpdate(List<String> one2OneNonUpdate) {
		this.one2OneNonUpdate = one2OneNonUpdate;
	}

	public List<String> getUniqueKeys() {
		return uniqueKeys;
	}

	public void setUniqueKeys(List<String> uniqueKeys) {
		this.uniqueKeys = uniqueKeys;
	}

	/**
	 * Creates the list for an unseen property on first call; later calls append to it, so lists
	 * handed out by getForeignKeyMeta see every join column in order.
	 */
	public void addForeignKeyMeta(String propertyName, ForeignKeyMeta foreignKeyMeta) {
		if (!this.foreignKeyList.containsKey(propertyName)) {
			this.foreignKeyList.put(propertyName, new ArrayList<>());
		}

		List<ForeignKeyMeta> valueList = this.foreignKeyList.get(propertyName);
		valueList.add(foreignKeyMeta);
	}

	public List<String> getPropertyNameOfChildren() {
		return propertiesOfChildren;
	}

	/**
	 * Returns null for a property never passed to addForeignKeyMeta; for example, after two adds
	 * for "order" it returns that list of two entries, and for "customer" it returns null.
	 */
	public List<ForeignKeyMeta> getForeignKeyMeta(String propertyName) {
		return foreignKeyList.get(propertyName);
	}

	/**
	 * Replaces the whole map, and later addForeignKeyMeta calls write into the supplied map and
	 * its lists, so they must be mutable and non-null.
	 */
	public void setForeignKeyMeta(Map<String, List<ForeignKeyMeta>> foreignKeyList) {
		this.foreignKeyList = foreignKeyList;
	}

	public List<String> getAutoGenFields() {
		return autoGenFields;
	}

	public void setAutoGenFields(List<String> autoGenFields) {
		this.autoGenFields = autoGenFields;
	}

	public List<String> getDisableQueryFields() {
		return disableQueryFields;
	}

	public void setDisableQueryFields(List<String> disableQueryFields) {
		this.disableQueryFields = disableQueryFields;
	}

	public List<String> getMany2Many() {
		return many2Many;
	}

	public void setMany2Many(List<String> many2Many) {
		this.many2Many = many2Many;
	}

	public List<String> getByValueOne2One() {
		return byValueOne2One;
	}

	public void setByValueOne2One(List<String> byValueOne2One) {
		this.byValueOne2One = byValueOne2One;
	}

	public List<String> getMany2One() {
		return many2One;
	}

	public void setMany2One(List<String> many2One) {
		this.many2One = many2One;
	}

	/**
	 * A second call for the same property overwrites the first: addMappedBy("items", "order") then
	 * addMappedBy("items", "parent") leaves "parent".
	 */
	public void addMappedBy(String propertyName, String mappedBy) {
		this.mappedBy.put(propertyName, mappedBy);
	}

	public Map<String, String> getMappedBy() {
		return mappedBy;
	}

	public boolean isRelationRoot() {
		return relationRoot;
	}

	public void setRelationRoot(boolean relationRoot) {
		this.relationRoot = relationRoot;
	}

	public void setQueryEnhancer(String queryEnhancer) {
		this.queryEnhancer = queryEnhancer;
	}

	public String getQueryEnhancer() {
		return queryEnhancer;
	}

	public List<DataFieldMeta> getAdviserFields() {
		return adviserFields;
	}

	public void setAdviserFields(List<DataFieldMeta> adviserFields) {
		this.adviserFields = adviserFields;
	}
}
