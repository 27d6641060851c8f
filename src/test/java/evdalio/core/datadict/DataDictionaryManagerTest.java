/*
 * Checks the default data dictionary manager against the test configuration and the sample
 * entities. Each test builds a fresh manager registered with hibernate.cfg.xml under sales, while
 * the trace service is registered once in the process-wide container. The assertions fix lookups
 * by entity name, class, proxy class, table, property and column, the attributes read from
 * annotations, how relations are walked, and how missing resources, unknown classes and repeated
 * registrations are handled.
 */
package evdalio.core.datadict;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import evdalio.core.datadict.impl.DataDictionaryManagerDefaultImpl;
import evdalio.core.datadict.meta.DataEntityMeta;
import evdalio.core.datadict.meta.DataFieldMeta;
import evdalio.core.datadict.meta.ForeignKeyMeta;
import evdalio.core.datadict.sample.Customer;
import evdalio.core.datadict.sample.Order;
import evdalio.core.ioc.MKernelIOCFactory;
import evdalio.core.trace.TraceManager;

public class DataDictionaryManagerTest {
	private DataDictionaryManager manager;
	private DataEntityMeta order;

	/** A class named the way Hibernate names its runtime proxies. */
	static class Order$HibernateProxy$1 extends Order {
	}

	/**
	 * Its binary name contains $HibernateProxy$, so ClassUtilities.getCanonicalClazz steps up to
	 * Customer.
	 */
	static class Customer$HibernateProxy$1 extends Customer {
	}

	/**
	 * Runs once per class; the container is static, so the registration outlives each manager
	 * built below.
	 */
	@BeforeClass
	public static void registerTraceManager() {
		MKernelIOCFactory.getIocContainer().registerService("traceManager", new TraceManager());
	}

	@Before
	public void registerConfiguration() {
		// A new manager per test keeps entities added by one test, such as Customer found by
		// class, out of the next.
		manager = new DataDictionaryManagerDefaultImpl();
		manager.registerConfigurationContext("sales", "hibernate.cfg.xml");
		order = manager.getEntityMeta("Order");
	}

	@Test
	public void registersTheMappedEntitiesUnderTheirGroup() {
		// Order matters: both lists must come back in this sequence.
		List<String> names = Arrays.asList("Order", "OrderLine", "Invoice");
		assertEquals(names, Arrays.asList(manager.getAllManagedEntityNames()));
		assertEquals(names, manager.getManagedEntityNames("sales"));
	}

	@Test
	public void skipsMissingResourcesAndClassesAndParsesStreams() {
		final List<String> logged = new ArrayList<String>();
		Handler handler = new Handler() {
			public void publish(LogRecord record) {
				logged.add(record.getMessage());
			}

			public void flush() {
			}

			public void close() {
			}
		};
		// The manager's errors are expected on the java.util.logging logger named after the
		// implementation class; the handler collects their messages.
		Logger.getLogger(DataDictionaryManagerDefaultImpl.class.getName()).addHandler(handler);
		manager = new DataDictionaryManagerDefaultImpl();
		// Two resources separated by a semicolon; the missing first one must not stop the second
		// from loading.
		manager.registerConfigurationContext("sales", "missing.cfg.xml;hibernate.cfg.xml");
		String stream = "<hibernate-configuration><session-factory><mapping class=\"no.such.Entity\"/>"
				+ "<mapping class=\"" + Customer.class.getName() + "\"/></session-factory></hibernate-configuration>";
		// The same stream is registered twice; the checks below expect Customer once in extra and
		// four entities in total, so repeats add nothing.
		manager.registerConfigurationContext("extra", new ByteArrayInputStream(stream.getBytes()));
		manager.registerConfigurationContext("extra", new ByteArrayInputStream(stream.getBytes()));
		// Loggers are global, so the handler is detached before other tests log.
		Logger.getLogger(DataDictionaryManagerDefaultImpl.class.getName()).removeHandler(handler);

		assertEquals(Arrays.asList("Order", "OrderLine", "Invoice"), manager.getManagedEntityNames("sales"));
		assertEquals(Arrays.asList("Customer"), manager.getManagedEntityNames("extra"));
		assertEquals(4, manager.getAllManagedEntityNames().length);
		// Exactly two records are expected, the first naming the class that cannot be loaded.
		assertEquals(2, logged.size());
		assertTrue(logged.get(0).contains("no.such.Entity"));
	}

	@Test
	public void findsAnEntityByNameClassAndTable() {
		// The same object comes back by name, class and table, so all lookups share one metadata
		// instance.
		assertSame(order, manager.getEntityMetaByClazz(Order.class));
		assertSame(order, manager.getEntityMetaByDbTable("t_order"));
		assertEquals("t_order", order.getDbTableName());
		assertEquals(Arrays.asList("id"), order.getPks());
		// Columns of all unique constraints in declaration order, flattened and kept in the case
		// they were written, so ORDER_NO stays upper case.
		assertEquals(Arrays.asList("ORDER_NO", "customer_id", "customer_region"), order.getUniqueKeys());
		assertEquals("orderEnhancer", order.getQueryEnhancer());
		assertTrue(order.isRelationRoot());
		// Invoice has no @RelationRoot, Order has.
		assertFalse(manager.getEntityMeta("Invoice").isRelationRoot());
	}

	@Test
	public void findsByClassUnregisteredEntitiesAndProxies() {
		// Customer is in no configuration, so lookup by name finds nothing yet.
		assertNull(manager.getEntityMeta("Customer"));
		// Lookup through the proxy class resolves to Customer and registers it, after which the
		// name lookup and the group OTHER_ENTITY_GROUP both find it.
		assertEquals("t_customer", manager.getEntityMetaByClazz(Customer$HibernateProxy$1.class).getDbTableName());
		assertSame(manager.getEntityMeta("Customer"), manager.getEntityMetaByClazz(Customer.class));
		assertEquals(Arrays.asList("Customer"), manager.getManagedEntityNames(DataDictionaryManagerDefaultImpl.OTHER_ENTITY_GROUP));
		// A class that is not an entity gives null rather than an entry.
		assertNull(manager.getEntityMetaByClazz(String.class));
		assertSame(order, manager.getEntityMetaByClazz(Order$HibernateProxy$1.class));
	}

	@Test
	public void findsAFieldByPropertyOrColumnWithItsAttributes() {
		DataFieldMeta orderNo = manager.getDataFieldMeta(order, "orderNo");
		// Column lookup ignores case: Order_No finds the order_no field.
		assertSame(orderNo, manager.getDataFieldMetaByDbField(order, "Order_No"));
		assertEquals("java.lang.String", manager.getFieldType("Order", "orderNo"));
		// getFieldType answers with a class name and getFieldClazz with the Class itself.
		assertEquals(BigDecimal.class, manager.getFieldClazz("Order", "amount"));
		assertEquals("order_no", orderNo.getDbFieldName());
		assertEquals("t_order", orderNo.getDbTableName());
		assertEquals(32, orderNo.getMaxLength());
		assertTrue(orderNo.isNullable());
		assertTrue(orderNo.isI18nRenderered() && orderNo.isGroupByAllowed() && orderNo.isOrderByAllowed());
		assertTrue(orderNo.isDisableQuery() && orderNo.isDisplayOrderDescend());
		assertEquals("orderNo", orderNo.getDisplayOrderName());
		DataFieldMeta amount = manager.getDataFieldMeta(order, "amount");
		assertEquals(10, amount.getPrecision());
		assertEquals(2, amount.getScale());
		DataFieldMeta quantity = manager.getDataFieldMeta(order, "quantity");
		assertEquals("spread:items", quantity.getAdviser());
		assertEquals(Arrays.asList(quantity), order.getAdviserFields());
		assertTrue(manager.getDataFieldMeta(order, "category").isVirtual());
	}

	@Test
	public void fieldRules() {
		// A primitive property keeps its primitive class, int, not Integer.
		assertEquals(int.class, manager.getFieldClazz("Order", "quantity"));
		assertNull(manager.getFieldClazz("Order", "unknown"));
		// An unknown property gives a null class but the type name java.lang.Object.
		assertEquals("java.lang.Object", manager.getFieldType("Order", "unknown"));
		DataFieldMeta id = manager.getDataFieldMeta(order, "id");
		assertTrue(id.isPk());
		assertFalse(id.isNullable());
		assertEquals("sequence", id.getNumberGeneratorType());
		assertEquals("order", id.getNsKey());
		// Only id is listed, although category also carries @AutoGenerator.
		assertEquals(Arrays.asList("id"), order.getAutoGenFields());
		// Order maps getBeanStatus with @Column, yet the SuperPojo bookkeeping property gets no
		// field metadata.
		assertNull(manager.getDataFieldMeta(order, "beanStatus"));
		assertSame(manager.getDataFieldMetaByDbField(order, "order_no"), manager.getDataFieldMeta(order, "orderNo"));
		assertNull(manager.getDataFieldMeta(order, "order_no"));
	}

	@Test
	public void walksRelations() {
		// Relation properties in declaration order: one-to-many, many-to-one, one-to-one and
		// many-to-many.
		assertEquals(Arrays.asList("items", "customer", "invoice", "contacts"), manager.getPropertyNameOfChildren("Order"));
		// The child entity comes from the getter's generic type, List<OrderLine>.
		assertEquals("OrderLine", manager.getChildEntityName(Order.class, "items"));
		assertSame(order, manager.getChildPropertyEntity("Order", "items.order"));
		// An empty or null path gives null.
		assertNull(manager.getChildPropertyEntity("Order", ""));
		assertNull(manager.getChildPropertyEntity("Order", null));
		assertEquals("order", order.getMappedBy().get("items"));
		assertEquals(Arrays.asList("customer"), order.getMany2One());
		assertEquals(Arrays.asList("contacts"), order.getMany2Many());
		// Only customer is listed here, although orderNo also carries @DisableQuery.
		assertEquals(Arrays.asList("customer"), order.getDisableQueryFields());
		// Both entries come from join columns declared updatable = false: customer_region on
		// Order.customer and order_id on OrderLine.order.
		assertEquals(Arrays.asList("customer"), order.getOne2OneNonUpdate());
		assertEquals(Arrays.asList("order"), manager.getEntityMeta("OrderLine").getOne2OneNonUpdate());
		assertEquals(Arrays.asList("order"), manager.getEntityMeta("Invoice").getByReferenceOne2One());
		// Invoice.order has an updatable join column, so it is absent here.
		assertEquals(Collections.emptyList(), manager.getEntityMeta("Invoice").getOne2OneNonUpdate());
		List<ForeignKeyMeta> keys = order.getForeignKeyMeta("customer");
		// One entry per @JoinColumn, in declaration order; nullable stays true unless set to
		// false, as on customer_region.
		assertEquals(2, keys.size());
		assertEquals("customer_id", keys.get(0).getName());
		assertTrue(keys.get(0).isNullable());
		assertEquals("customer_region", keys.get(1).getName());
		assertEquals("region", keys.get(1).getReferenceName());
		assertFalse(keys.get(1).isNullable());
	}

	@Test
	public void listsEachFieldToDescribeOnce() {
		List<DataFieldMeta> fields = manager.getRequireMappingField(order);
		// Only the two properties with @FieldDescMapper, category before customerCode, each once.
		assertEquals(2, fields.size());
		assertEquals("categoryMapper", fields.get(0).getDescMapper());
		assertEquals("customerCode", fields.get(1).getName());
		assertEquals("customerMapper", fields.get(1).getDescMapper());
		assertEquals(Arrays.asList("orderNo"), Arrays.asList(fields.get(1).getDescFilterFields()));
	}
}
