package evdalio.core.datadict;

import java.util.List;

import evdalio.core.datadict.meta.DataEntityMeta;
import evdalio.core.datadict.meta.DataFieldMeta;

/**
 * Central registry of data-dictionary metadata, queried by entity name, entity class, or database
 * table name. Each lookup finds the same DataEntityMeta through a different key, so
 * implementations must keep these indexes consistent when contexts are registered.
 */
public interface DataDictionaryManager {
	/**
	 * 注册配置上下文
	 * @param key
	 * @param configurationContext
	 */
	public void registerConfigurationContext(String key, Object configurationContext);
	
	/**
	 * 获取DataEntityMeta元数据
	 * @param entityName
	 * @return
	 */
	public DataEntityMeta getEntityMeta(String entityName);
	
	/**
	 * 获取所有的子属性名
	 * @param entityName
	 * @return
	 */
	public List<String> getPropertyNameOfChildren(String entityName);
	/**
	 * 根据实体类和属性名获取此属性对应的对象描述实体名
	 * @param entityClazz
	 * @param childPropertyName
	 * @return
	 */
	public String getChildEntityName(Class entityClazz,String childPropertyName);
	/**
	 * 根据实体名和属性名获取此属性对应的对象描述实体
	 * @param entityName
	 * @param propertyName
	 * @return
	 */
	public DataEntityMeta getChildPropertyEntity(String entityName, String propertyName);
	/**
	 * 根据表名查找实体的name对应的DataEntityMeta
	 * @param dbTableName
	 * @return
	 */
	public DataEntityMeta getEntityMetaByDbTable(String dbTableName);
	/**
	 * 根据实体类查找对应的DataEntityMeta
	 * @param clazz
	 * @return
	 */
	public DataEntityMeta getEntityMetaByClazz(Class clazz);
	/**
	 * 查找指定实体下的字段对应的DataFieldMeta
	 * @param entityMeta
	 * @param fieldName
	 * @return
	 */
	public DataFieldMeta getDataFieldMeta(DataEntityMeta entityMeta,String fieldName);
	/**
	 * 查找指定实体下的字段对应的DataFieldMeta
	 * @param entityMeta
	 * @param dbField
	 * @return
	 */
	public DataFieldMeta getDataFieldMetaByDbField(DataEntityMeta entityMeta,String dbField);
	/**
	 * 查找字段类型
	 * @param entityName 数据实体名
	 * @param fieldName 字段名
	 * @return
	 */
	public String getFieldType(String entityName,String fieldName);
	/**
	 * 获取字段对应的Class
	 * @param entityName
	 * @param fieldName
	 * @return
	 */
	public Class getFieldClazz(String entityName,String fieldName);
	/**
	 * 获取所有数据字典名
	 * @return
	 */
	public String[] getAllManagedEntityNames();
	/**
	 * 通过分组名获取该分组下的所有数据实体
	 * @param groupName
	 * @return
	 */
	public List<String> getManagedEntityNames(String groupName);
	/**
	 * 获取指定实体需要做映射的字段
	 * @return
	 */
	public List<DataFieldMeta> getRequireMappingField(DataEntityMeta entityMeta);
	
	
	
}
