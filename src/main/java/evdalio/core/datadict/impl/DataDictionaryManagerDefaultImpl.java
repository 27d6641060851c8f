/*
 * Builds entity metadata by reflecting over classes that carry JPA @Table and the project's own
 * annotations, and answers lookups by entity name, class, table, column and property path. Classes
 * get registered in two ways. One is mapping XML parsed by JpaSAXHandler, which registers every
 * class named in a "mapping" element. The other is on demand, when getEntityMetaByClazz meets an
 * unknown class and files it under the Others group. registerClazz fills several maps keyed by
 * class name, simple name, group and table, and the lookup methods read them. Per-field lookups
 * also fill caches keyed "entity.field" the first time a field is found.
 */
package evdalio.core.datadict.impl;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.OrderBy;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.persistence.UniqueConstraint;

import evdalio.core.datadict.DataDictionaryManager;
import evdalio.core.datadict.annotation.AutoGenerator;
import evdalio.core.datadict.annotation.DisableQuery;
import evdalio.core.datadict.annotation.DisplayOrder;
import evdalio.core.datadict.annotation.FieldDescMapper;
import evdalio.core.datadict.annotation.GroupBy;
import evdalio.core.datadict.annotation.I18n;
import evdalio.core.datadict.annotation.QueryEnhancer;
import evdalio.core.datadict.annotation.RelationRoot;
import evdalio.core.datadict.annotation.SpreadField;
import evdalio.core.datadict.meta.DataEntityMeta;
import evdalio.core.datadict.meta.DataFieldMeta;
import evdalio.core.datadict.meta.ForeignKeyMeta;
import evdalio.core.ioc.MKernelIOCFactory;
import evdalio.core.trace.TraceManager;
import evdalio.core.trace.TraceProducer;
import evdalio.core.utilities.BaseSAXHandler;
import evdalio.core.utilities.ClassUtilities;
import evdalio.core.utilities.CollectionUtilities;
import evdalio.core.utilities.ObjectUtilities;
import evdalio.core.utilities.XmlUtilities;
import evdalio.core.utilities.bean.SuperPojo;

import org.apache.commons.collections.map.ListOrderedMap;
import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class DataDictionaryManagerDefaultImpl implements
		DataDictionaryManager {

	/**
	 * Cache from "entity.property" to the field meta found by getDataFieldMeta. It is written only
	 * on a hit, so a missing property is searched for again on every call.
	 */
	private Map<String, DataFieldMeta> propertyMetaRegistry = new HashMap<String, DataFieldMeta>();
	/**
	 * Cache keyed by the column name exactly as the caller passed it, so "Order.ID" and "Order.id"
	 * take two entries even though both match the same field.
	 */
	private Map<String, DataFieldMeta> dbFieldMetaRegistry = new HashMap<String, DataFieldMeta>();
	/**
	 * Cache of resolved field classes per "entity.field". A type whose class cannot be loaded is
	 * never stored here, so it is retried and logged on each call.
	 */
	private Map<String, Class> propertiesTypeRegistry = new HashMap<String, Class>();
	/**
	 * Simple class name to DataEntityMeta, kept in insertion order so getAllManagedEntityNames
	 * lists entities in the order they were registered.
	 */
	protected ListOrderedMap objectMetas = new ListOrderedMap();
	protected Map<String, String> dbTableMapping = new HashMap<String, String>();
	protected Map<String, String> beanMapping = new HashMap<String, String>();
	/**
	 * Group name to the ordered list of entity names in that group; groups keep the order in which
	 * they were first used.
	 */
	protected ListOrderedMap entityGroupRegistry = new ListOrderedMap();
	/**
	 * Fully qualified class name to meta; getEntityMetaByClazz reads this after canonicalizing the
	 * class.
	 */
	private Map<String, DataEntityMeta> clazzMapping = new HashMap<String, DataEntityMeta>();
	public static final String OTHER_ENTITY_GROUP = "Others";
	/**
	 * Resource paths that registerConfigurationContext has already handled. A path is recorded
	 * even when its resource could not be opened, so it is never tried again.
	 */
	private HashSet<String> registeredPath = new HashSet<String>();
	/**
	 * Resolved when the class loads, so the IOC container must already provide a "traceManager"
	 * service before this class is first used.
	 */
	private static TraceProducer tracer = ((TraceManager) MKernelIOCFactory.getIocContainer()
			.getService("traceManager")).createTraceProducer(DataDictionaryManagerDefaultImpl.class.getName());




	/**
	 * Names are simple class names as registered; a name that was never registered gives null.
	 */
	public DataEntityMeta getEntityMeta(String objectName) {
		return (DataEntityMeta) objectMetas.get(objectName);
	}

	/**
	 * An unregistered entity name fails here, because entityMeta is dereferenced without a check.
	 */
	public List<String> getPropertyNameOfChildren(String entity) {
		DataEntityMeta entityMeta = getEntityMeta(entity);
		List<String> propertyNameOfChildren = entityMeta.getPropertyNameOfChildren();
		if (propertyNameOfChildren == null) {
			// 尚未初始化
			propertyNameOfChildren = new ArrayList<String>();
			CollectionUtilities.safeAddAll(propertyNameOfChildren, entityMeta.getOne2Many());
			CollectionUtilities.safeAddAll(propertyNameOfChildren, entityMeta.getByReferenceOne2One());
			CollectionUtilities.safeAddAll(propertyNameOfChildren, entityMeta.getByValueOne2One());
			CollectionUtilities.safeAddAll(propertyNameOfChildren, entityMeta.getMany2Many());
		}
		return propertyNameOfChildren;
	}




	public String getChildEntityName(Class clazz, String property) {
		Class propertyType = ClassUtilities.getPropertyType(clazz, property);
		if (ClassUtilities.isRelationClass(propertyType, Collection.class)) {
			propertyType = ClassUtilities.getCollectionComponentType(clazz, property);
		}

		return getEntityMetaByClazz(propertyType).getName();
	}

	/**
	 * Walks a dotted selector one property at a time: "customer.address" on Order resolves
	 * customer's entity, then address's entity within it, and returns the last one. A null or
	 * empty selector gives no steps and returns null, not the starting entity.
	 */
	public DataEntityMeta getChildPropertyEntity(String entityName, String propertySelector) {
		DataEntityMeta entityMeta = getEntityMeta(entityName);
		Class domainClazz = entityMeta.getDomainClazz();
		String[] notations = StringUtils.split(StringUtils.defaultString(propertySelector), ".");
		Class currentClazz = domainClazz;
		DataEntityMeta childEntityMeta = null;
		for (String notation : notations) {
			String childEntity = getChildEntityName(currentClazz, notation);
			childEntityMeta = getEntityMeta(childEntity);
			currentClazz = childEntityMeta.getDomainClazz();
		}
		return childEntityMeta;
	}

	public String getFieldType(String objectName, String propertyName) {
		// Returned when the field is unknown or its class cannot be loaded.
		String type = "java.lang.Object";

		Class fieldClazz = getFieldClazz(objectName, propertyName);
		if (fieldClazz != null) {
			type = fieldClazz.getName();
		}

		return type;
	}

	/**
	 * Resolves in three steps: the type cache, then the field meta found through getDataFieldMeta,
	 * then loading the class named by that meta's type string.
	 */
	public Class getFieldClazz(String objectName, String fieldName) {
		String fieldKey = objectName + "." + fieldName;
		Class fieldType = propertiesTypeRegistry.get(fieldKey);
		if (fieldType == null) {
			DataEntityMeta dataEntityMeta = getEntityMeta(objectName);
			DataFieldMeta dataFieldMeta = getDataFieldMeta(dataEntityMeta, fieldName);
			if (dataFieldMeta != null) {
				String dataType = dataFieldMeta.getType();
				try {
					fieldType = ClassUtilities.getClazz(dataType);
					propertiesTypeRegistry.put(fieldKey, fieldType);
				} catch (ClassNotFoundException e) {
					tracer.logError(ObjectUtilities.printExceptionStack(e));
				}
			}
		}
		return fieldType;
	}

	/**
	 * Only fields that dealWithFields put in the data field list can match. Relation properties
	 * are handled by handleRelation and never match, so they return null.
	 */
	public DataFieldMeta getDataFieldMeta(DataEntityMeta dataEntityMeta, String fieldName) {
		String propertyKey = dataEntityMeta.getName() + "." + fieldName;
		DataFieldMeta dataFieldMeta = propertyMetaRegistry.get(propertyKey);
		if (dataFieldMeta == null) {
			List<DataFieldMeta> fields = dataEntityMeta.getDataFields();
			for (DataFieldMeta candidate : fields) {
				if (candidate.getName().equals(fieldName)) {
					propertyMetaRegistry.put(propertyKey, candidate);
					dataFieldMeta = candidate;
					break;
				}
			}
		}
		return dataFieldMeta;
	}

	public String[] getAllManagedEntityNames() {
		return (String[]) objectMetas.keyList().toArray(new String[objectMetas.keyList().size()]);
	}

	/**
	 * Returns the list object held in the registry itself, or null for an unknown group, so adding
	 * to the result changes the group.
	 */
	public List<String> getManagedEntityNames(String entityGroup) {
		return (List<String>) entityGroupRegistry.get(entityGroup);
	}

	/**
	 * Keeps the data field order and selects fields whose desc mapper is non-empty.
	 */
	public List<DataFieldMeta> getRequireMappingField(DataEntityMeta entityMeta) {
		List<DataFieldMeta> fields = entityMeta.getDataFields();
		List<DataFieldMeta> requireMappingFields = new ArrayList<DataFieldMeta>();
		for (DataFieldMeta dataFieldMeta : fields) {
			if (!StringUtils.isEmpty(dataFieldMeta.getDescMapper())) {
				requireMappingFields.add(dataFieldMeta);
			}
		}

		return requireMappingFields;
	}

	/**
	 * Sets no group of its own: setEntityGroup must be called before parsing, or classes are
	 * registered under a null group. End tags are ignored.
	 */
	private class JpaSAXHandler extends BaseSAXHandler {
		private String entityGroup;

		protected void processEndElement(String uri, String localName, String qName) {
		}

		protected void processStartElement(String uri, String localName, String qName, Attributes atts) {
			if ("mapping".equals(qName)) {
				String clazzName = atts.getValue("class");
				try {
					// Loads through this class's own loader, while the XML resources themselves
					// are opened through the thread context class loader.
					Class clazz = Class.forName(clazzName);
					registerClazz(clazz, entityGroup);
				} catch (ClassNotFoundException e) {
					// A class that cannot be found is logged, and parsing goes on with the next
					// mapping element.
					tracer.logError(clazzName + "is not in classpath!");
				}
			}
		}

		/**
		 * Every external entity resolves to the Hibernate configuration DTD on the classpath,
		 * whatever its ids, so parsing never fetches a DTD from elsewhere.
		 */
		public InputSource resolveEntity(String publicId, String systemId) throws IOException, SAXException {
			InputStream is = Thread.currentThread().getContextClassLoader().getResourceAsStream(
					"org/hibernate/hibernate-configuration-3.0.dtd");
			return new InputSource(is);
		}

		public void setEntityGroup(String entityGroup) {
			this.entityGroup = entityGroup;
		}
	}

	/**
	 * An InputStream is parsed directly and not tracked in registeredPath, so passing the same
	 * stream content twice registers it again. Any other value is cast to String, so an object
	 * that is neither a stream nor a String throws ClassCastException.
	 */
	public void registerConfigurationContext(String entityGroup, Object configurationCtx) {
		if (configurationCtx instanceof InputStream) {
			JpaSAXHandler reader = new JpaSAXHandler();
			reader.setEntityGroup(entityGroup);
			XmlUtilities.handleSAX((InputStream) configurationCtx, reader);
		} else {
			String[] confFiles;
			if (((String) configurationCtx).contains(";")) {
				// commons-lang split treats adjacent separators as one, so "a.xml;;b.xml" yields
				// the two resources a.xml and b.xml, parsed in that order.
				confFiles = StringUtils.split((String) configurationCtx, ";");
			} else {
				confFiles = new String[] { (String) configurationCtx };
			}
			for (String confFile : confFiles) {
				if (!registeredPath.contains(confFile)) {

					// Resolved on the classpath; a resource that is missing is skipped with no log
					// entry.
					InputStream is = Thread.currentThread().getContextClassLoader().getResourceAsStream(confFile);
					if (is != null) {
						JpaSAXHandler reader = new JpaSAXHandler();
						reader.setEntityGroup(entityGroup);
						XmlUtilities.handleSAX(is, reader);
					}
					registeredPath.add(confFile);
				}
			}
		}
	}

	public DataEntityMeta getEntityMetaByClazz(Class clazz) {
		Class canonicalClazz = ClassUtilities.getCanonicalClazz(clazz);
		DataEntityMeta dataEntityMeta = clazzMapping.get(canonicalClazz.getName());
		if (dataEntityMeta == null) {
			// 未登记的类按需注册到 Others 分组后再取一次
			registerClazz(canonicalClazz, OTHER_ENTITY_GROUP);
			dataEntityMeta = clazzMapping.get(canonicalClazz.getName());
		}
		return dataEntityMeta;
	}

	private DataEntityMeta constructClazzDescriptor(Class domainClazz) {
		DataEntityMeta dataEntityMeta = new DataEntityMeta();
		dataEntityMeta.setDomainClazz(domainClazz);
		dataEntityMeta.setDomainClassName(domainClazz.getName());

		String beanName = getBeanName(domainClazz);
		dataEntityMeta.setName(beanName);

		if (domainClazz.isAnnotationPresent(Table.class)) {
			// count only who has Table annotation simply for we want to get its
			// correspond Table in DB;
			Table tableAnnotation = (Table) (domainClazz.getAnnotation(Table.class));
			dataEntityMeta.setDbTableName(tableAnnotation.name());

			// Flattens the columns of all constraints into one list, so constraints {a,b} and {c}
			// give [a, b, c] and the grouping into constraints is lost.
			UniqueConstraint[] uniqueConstraints = tableAnnotation.uniqueConstraints();
			List<String> uniqueKeys = new ArrayList<String>();
			if (!ArrayUtils.isEmpty(uniqueConstraints)) {
				for (UniqueConstraint uniqueConstraint : uniqueConstraints) {
					String[] columnNames = uniqueConstraint.columnNames();
					uniqueKeys.addAll(CollectionUtilities.convert2List(columnNames));
				}
			}
			dataEntityMeta.setUniqueKeys(uniqueKeys);
			dealWithFields(dataEntityMeta);
		}
		
		if(domainClazz.isAnnotationPresent(QueryEnhancer.class)){
			QueryEnhancer queryEnhancer = (QueryEnhancer) domainClazz.getAnnotation(QueryEnhancer.class);
			dataEntityMeta.setQueryEnhancer(queryEnhancer.enhancer());
		}
		
		if(domainClazz.isAnnotationPresent(RelationRoot.class)){
			dataEntityMeta.setRelationRoot(true);
		}
		return dataEntityMeta;
	}

	/**
	 * Annotations are read only from getters, so annotations placed on Java fields are not seen.
	 * An IntrospectionException is logged, and the entity keeps whatever fields were added before
	 * it was thrown.
	 */
	private void dealWithFields(DataEntityMeta dataEntityMeta) {
		try {
			Class domainClazz = dataEntityMeta.getDomainClazz();
			PropertyDescriptor[] propertyDescriptors = ClassUtilities.getPropertyDescriptors(domainClazz);
			List<DataFieldMeta> dataFields = dataEntityMeta.getDataFields();
			List<DataFieldMeta> adviserFields = dataEntityMeta.getAdviserFields();
			List<String> one2ManyFields = dataEntityMeta.getOne2Many();
			List<String> byReferenceOne2One = dataEntityMeta.getByReferenceOne2One();
			List<String> byValueOne2OneFields = dataEntityMeta.getByValueOne2One();
			List<String> one2OneNonUpdateFields = dataEntityMeta.getOne2OneNonUpdate();

			List<String> autoGenFields = dataEntityMeta.getAutoGenFields();
			List<String> disableQueryFields = dataEntityMeta.getDisableQueryFields();
			List<String> many2ManyFields = dataEntityMeta.getMany2Many();
			List<String> many2OneFields = dataEntityMeta.getMany2One();
			for (PropertyDescriptor propertyDesc : propertyDescriptors) {
				String propertyName = propertyDesc.getName();
				// These two properties hold SuperPojo's own status and change tracking, not entity
				// data.
				if ((ClassUtilities.isRelationClass(domainClazz, SuperPojo.class))
						&& ("beanStatus".equals(propertyName) || "modifiedFields".equals(propertyName))) {
					continue;
				}
				Class propertyType = propertyDesc.getPropertyType();
				Method readMethod = ClassUtilities.getAccessor(domainClazz, propertyName, "read");
				// A property without a getter carries no annotations to read, so it is skipped.
				if (readMethod == null) {
					continue;
				}
				// Only this branch creates DataFieldMeta entries; every other property type is
				// treated as a relation.
				if (ClassUtilities.isPrimitive(propertyType)) {

					DataFieldMeta dataFieldMeta = new DataFieldMeta();
					dataFieldMeta.setEntityName(dataEntityMeta.getName());
					dataFieldMeta.setType(propertyType.getName());
					dataFieldMeta.setName(propertyName);
					boolean enabled = false;

					// Must run before the checks below, because they read the desc mapper and
					// adviser values that it sets.
					handleOtherColumnInfo(readMethod, dataFieldMeta);

					// A field with a desc mapper is listed even without @Column. If it has @Column,
					// it is added once, in the block below.
					if (!StringUtils.isEmpty(dataFieldMeta.getDescMapper()) && !readMethod.isAnnotationPresent(Column.class)) {
						dataFields.add(dataFieldMeta);
					}

					// Adviser fields are collected whether or not the getter has @Column.
					if (!StringUtils.isEmpty(dataFieldMeta.getAdviser())) {
						adviserFields.add(dataFieldMeta);
					}

					if (readMethod.isAnnotationPresent(Column.class)) {
						Column column = readMethod.getAnnotation(Column.class);
						importColumnProperties(dataFieldMeta, column, dataEntityMeta.getDbTableName());
						enabled = true;
					}

					if (enabled) {
						// 可以使用的字段会被加入到一个列表中
						dataFields.add(dataFieldMeta);
						// Only @Column fields can become keys. @Id forces nullable to false,
						// overriding the nullable value that importColumnProperties copied from
						// @Column.
						if (readMethod.isAnnotationPresent(Id.class)) {
							dataEntityMeta.getPks().add(dataFieldMeta.getName());
							dataFieldMeta.setPk(true);
							dataFieldMeta.setNullable(false);
						}
						// Auto-generation info is read only for @Column fields, so @AutoGenerator
						// on a getter without @Column is ignored.
						readAutoGenInfo(readMethod, autoGenFields, dataFieldMeta);
					}

				} else {
					handleRelation(readMethod, propertyName, one2ManyFields, many2ManyFields, many2OneFields,
							one2OneNonUpdateFields, byReferenceOne2One, byValueOne2OneFields, disableQueryFields, dataEntityMeta);
				}
			}

		} catch (IntrospectionException e) {
			tracer.logError(ObjectUtilities.printExceptionStack(e));
		}

	}

	private void handleOtherColumnInfo(Method readMethod, DataFieldMeta dataFieldMeta) {
		if (readMethod.isAnnotationPresent(DisableQuery.class)) {
			dataFieldMeta.setDisableQuery(true);
		}
		
		if (readMethod.isAnnotationPresent(OrderBy.class)) {
			dataFieldMeta.setOrderByAllowed(true);
		}
		
		if (readMethod.isAnnotationPresent(GroupBy.class)) {
			dataFieldMeta.setGroupByAllowed(true);
		}

		if (readMethod.isAnnotationPresent(DisplayOrder.class)) {
			DisplayOrder displayOrder = readMethod.getAnnotation(DisplayOrder.class);
			dataFieldMeta.setDisplayOrderName(displayOrder.fieldName());
			dataFieldMeta.setDisplayOrderDescend(displayOrder.decend());
		}

		if (readMethod.isAnnotationPresent(I18n.class)) {
			dataFieldMeta.setI18nRenderered(true);
		}

		if (readMethod.isAnnotationPresent(FieldDescMapper.class)) {
			FieldDescMapper fieldDescMapper = readMethod.getAnnotation(FieldDescMapper.class);
			dataFieldMeta.setDescMapper(fieldDescMapper.mapper());
			dataFieldMeta.setDescFilterFields(fieldDescMapper.filterFields());
		}

		if (readMethod.isAnnotationPresent(SpreadField.class)) {
			SpreadField spreadField = readMethod.getAnnotation(SpreadField.class);
			dataFieldMeta.setAdviser("spread:" + spreadField.collection());
		}

		if (readMethod.isAnnotationPresent(Transient.class)) {
			dataFieldMeta.setVirtual(true);
		}

	}

	private void handleRelation(Method readMethod, String propertyName, List<String> one2ManyFields,
			List<String> many2ManyFields, List<String> many2OneFields, List<String> one2OneNonUpdateFields,
			List<String> byReferenceOne2OneFields, List<String> byValueOne2OneFields,
			List<String> disableCascadeQueryFields, DataEntityMeta dataEntityMeta) {
		if (readMethod.isAnnotationPresent(OneToMany.class)) {
			one2ManyFields.add(propertyName);
			
			OneToMany one2Many = readMethod.getAnnotation(OneToMany.class);
			String mappedBy = one2Many.mappedBy();
			// The mappedBy value is recorded as the annotation gives it, including its default
			// when the attribute is not set.
			dataEntityMeta.addMappedBy(propertyName, mappedBy);
		} else if (readMethod.isAnnotationPresent(ManyToMany.class)) {
			many2ManyFields.add(propertyName);
		} else if (readMethod.isAnnotationPresent(OneToOne.class) || readMethod.isAnnotationPresent(ManyToOne.class)) {
			if (readMethod.isAnnotationPresent(ManyToOne.class)) {
				many2OneFields.add(propertyName);
			}
			
			if(readMethod.isAnnotationPresent(OneToOne.class)){
				OneToOne one2One = readMethod.getAnnotation(OneToOne.class);
				String mappedBy = one2One.mappedBy();
				dataEntityMeta.addMappedBy(propertyName, mappedBy);
			}

			if (readMethod.isAnnotationPresent(JoinColumn.class)) {
				JoinColumn joinColumn = readMethod.getAnnotation(JoinColumn.class);

				if (!joinColumn.updatable()) {
					one2OneNonUpdateFields.add(propertyName);
				}

				// One foreign key meta is recorded for the single join column.
				byReferenceOne2OneFields.add(propertyName);
				registerForeignKeyMeta(joinColumn, dataEntityMeta, propertyName);
			} else if (readMethod.isAnnotationPresent(JoinColumns.class)) {
				JoinColumns joinColumns = readMethod.getAnnotation(JoinColumns.class);
				boolean updatable = true;
				for (JoinColumn joinColumn : joinColumns.value()) {
					// One non-updatable column makes the whole property non-updatable. With two
					// columns where only the second has updatable=false, the property is added to
					// the non-update list once, after the loop.
					if (updatable && !joinColumn.updatable()) {
						updatable = false;
					}
					// Each column adds its own foreign key meta under the same property name, so a
					// composite key yields one meta per column.
					registerForeignKeyMeta(joinColumn, dataEntityMeta, propertyName);
				}

				if (!updatable) {
					one2OneNonUpdateFields.add(propertyName);
				}

				byReferenceOne2OneFields.add(propertyName);
			} else {
				byValueOne2OneFields.add(propertyName);
			}
		}
		
		// Applies to any non-field property, related or not, so @DisableQuery on a getter without
		// relation annotations still lists it.
		if(readMethod.isAnnotationPresent(DisableQuery.class)){
			disableCascadeQueryFields.add(propertyName);
		}
	}

	private void readAutoGenInfo(Method readMethod, List<String> autoGenFields, DataFieldMeta dataFieldMeta) {
		if (readMethod.isAnnotationPresent(AutoGenerator.class)) {
			AutoGenerator autoGenerator = readMethod.getAnnotation(AutoGenerator.class);
			autoGenFields.add(dataFieldMeta.getName());
			dataFieldMeta.setNumberGeneratorType(autoGenerator.generator());
			dataFieldMeta.setNsKey(autoGenerator.key());
		}
	}

	private void registerForeignKeyMeta(JoinColumn joinColumn, DataEntityMeta dataEntityMeta, String propertyName) {
		ForeignKeyMeta foreignKeyMeta = new ForeignKeyMeta();
		foreignKeyMeta.setName(joinColumn.name());
		foreignKeyMeta.setNullable(joinColumn.nullable());
		foreignKeyMeta.setReferenceName(joinColumn.referencedColumnName());
		dataEntityMeta.addForeignKeyMeta(propertyName, foreignKeyMeta);
	}

	private void importColumnProperties(DataFieldMeta dataFieldMeta, Column column, String dbTableName) {
		dataFieldMeta.setNullable(column.nullable());
		dataFieldMeta.setMaxLength(column.length());
		dataFieldMeta.setPrecision(column.precision());
		dataFieldMeta.setScale(column.scale());
		// Lowercased, so "ORDER_NO" is stored as "order_no"; getDataFieldMetaByDbField compares
		// without regard to case in any event.
		dataFieldMeta.setDbFieldName(column.name().toLowerCase());
		dataFieldMeta.setDbTableName(dbTableName);
	}

	/**
	 * Takes the last dot-separated segment, so a nested class "a.b.Outer$Inner" is named
	 * "Outer$Inner". Classes with the same simple name in different packages share one entity
	 * name, and the later registration replaces the earlier one in objectMetas.
	 */
	private String getBeanName(Class domainClazz) {
		String[] clazzSegments = StringUtils.split(domainClazz.getName(), ".");
		return clazzSegments[clazzSegments.length - 1];
	}

	/**
	 * The name is resolved through dbTableMapping, so only tables of registered classes are found.
	 */
	public DataEntityMeta getEntityMetaByDbTable(String dbTableName) {
		String entityName = dbTableMapping.get(dbTableName);
		return getEntityMeta(entityName);
	}

	/**
	 * Matches by column name in any case and caches the hit under "entity.column", apart from the
	 * property cache of getDataFieldMeta. A field without a column never matches.
	 */
	public DataFieldMeta getDataFieldMetaByDbField(DataEntityMeta dataEntityMeta, String fieldName) {
		String propertyKey = dataEntityMeta.getName() + "." + fieldName;
		DataFieldMeta dataFieldMeta = dbFieldMetaRegistry.get(propertyKey);
		if (dataFieldMeta == null) {
			List<DataFieldMeta> dataFields = dataEntityMeta.getDataFields();
			for (DataFieldMeta candidate : dataFields) {
				if (fieldName.equalsIgnoreCase(candidate.getDbFieldName())) {
					dbFieldMetaRegistry.put(propertyKey, candidate);
					dataFieldMeta = candidate;
					break;
				}
			}
		}
		return dataFieldMeta;
	}

	/**
	 * Registering the same class twice replaces its meta and keeps its name once in the group list.
	 */
	private void registerClazz(Class clazz, String entityGroup) {
		if (clazz.isAnnotationPresent(Table.class)) {
			// count only who has Table annotation simply for we want to get its
			// correspond Table in DB;
			DataEntityMeta dataEntityMeta = constructClazzDescriptor(clazz);
			// The meta is fully built before any map is written, so each map sees the finished
			// field lists.
			clazzMapping.put(clazz.getName(), dataEntityMeta);
			String domainName = getBeanName(clazz);
			objectMetas.put(domainName, dataEntityMeta);
			List<String> entityNames = (List<String>) entityGroupRegistry.get(entityGroup);
			if (entityNames == null) {
				entityNames = new ArrayList<String>();
				entityGroupRegistry.put(entityGroup, entityNames);
			}
			if (!entityNames.contains(domainName)) {
				entityNames.add(domainName);
			}
			// Keyed by the name from @Table as written, without the lowercasing applied to column
			// names.
			dbTableMapping.put(dataEntityMeta.getDbTableName(), dataEntityMeta.getName());
			beanMapping.put(domainName, dataEntityMeta.getName());
		}
	}

}
