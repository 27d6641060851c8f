/*
 * Runs the data dictionary against the test configuration and prints one answer from each kind of
 * lookup: entity names overall and by group, an entity by name, class and table, a field's type
 * and column, child relations, a dotted relation path, and the fields that need a description
 * mapper.
 */
package evdalio.core.datadict;

import java.util.Arrays;

import evdalio.core.datadict.impl.DataDictionaryManagerDefaultImpl;
import evdalio.core.datadict.meta.DataEntityMeta;
import evdalio.core.datadict.meta.DataFieldMeta;
import evdalio.core.datadict.sample.Order;
import evdalio.core.ioc.MKernelIOCFactory;
import evdalio.core.trace.TraceManager;

/**
 * Registers the test hibernate.cfg.xml and prints what the data dictionary answers about it.
 */
public class DataDictionaryExample {

	public static void main(String[] args) {
		// Done first, as in the test, so the trace service is already in the process-wide
		// container when the manager is created and used.
		MKernelIOCFactory.getIocContainer().registerService("traceManager", new TraceManager());
		DataDictionaryManager manager = new DataDictionaryManagerDefaultImpl();
		// Reads the classpath resource and files the entities it maps under the group sales.
		manager.registerConfigurationContext("sales", "hibernate.cfg.xml");

		System.out.println("All entities: " + Arrays.asList(manager.getAllManagedEntityNames()));
		System.out.println("Group sales: " + manager.getManagedEntityNames("sales"));
		DataEntityMeta order = manager.getEntityMeta("Order");
		System.out.println("By name Order: table " + order.getDbTableName() + ", keys " + order.getPks());
		System.out.println("By class Order: " + manager.getEntityMetaByClazz(Order.class).getName());
		System.out.println("By table t_order_line: " + manager.getEntityMetaByDbTable("t_order_line").getName());
		DataFieldMeta orderNo = manager.getDataFieldMeta(order, "orderNo");
		System.out.println("Order.orderNo: type " + manager.getFieldType("Order", "orderNo") + ", column "
				+ orderNo.getDbFieldName());
		System.out.println("Children of Order: " + manager.getPropertyNameOfChildren("Order"));
		// Follows items to OrderLine and then its order property back to Order, so this prints
		// Order.
		System.out.println("Order items.order: " + manager.getChildPropertyEntity("Order", "items.order").getName());
		for (DataFieldMeta field : manager.getRequireMappingField(order)) {
			System.out.println("Describe " + field.getName() + " with " + field.getDescMapper() + ", filter fields "
					+ Arrays.asList(field.getDescFilterFields()));
		}
	}
}
