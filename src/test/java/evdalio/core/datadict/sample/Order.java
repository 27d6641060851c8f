/*
 * Test entity carrying one property or relation for each rule the data dictionary reads, including
 * table, unique constraints, query enhancer and relation root on the class.
 */
package evdalio.core.datadict.sample;

import java.math.BigDecimal;
import java.util.List;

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

import evdalio.core.datadict.annotation.AutoGenerator;
import evdalio.core.datadict.annotation.DisableQuery;
import evdalio.core.datadict.annotation.DisplayOrder;
import evdalio.core.datadict.annotation.FieldDescMapper;
import evdalio.core.datadict.annotation.GroupBy;
import evdalio.core.datadict.annotation.I18n;
import evdalio.core.datadict.annotation.QueryEnhancer;
import evdalio.core.datadict.annotation.RelationRoot;
import evdalio.core.datadict.annotation.SpreadField;
import evdalio.core.utilities.bean.SuperPojo;

/**
 * Test entity with one field or relation for each rule the data dictionary reads.
 */
@Table(name = "t_order", uniqueConstraints = { @UniqueConstraint(columnNames = "ORDER_NO"),
		@UniqueConstraint(columnNames = { "customer_id", "customer_region" }) })
@QueryEnhancer(enhancer = "orderEnhancer")
@RelationRoot
public class Order extends SuperPojo {

	// Marked nullable here, yet the test expects the key field to report not nullable.
	@Id
	@Column(name = "ID", nullable = true)
	@AutoGenerator(generator = "sequence", key = "order")
	public Long getId() {
		return null;
	}

	// Upper-case column name; the field metadata holds it as order_no, while the unique key list
	// keeps ORDER_NO.
	@Column(name = "ORDER_NO", length = 32)
	@I18n
	@DisplayOrder(fieldName = "orderNo", decend = true)
	@GroupBy
	@OrderBy
	@DisableQuery
	public String getOrderNo() {
		return null;
	}

	@Column(name = "amount", precision = 10, scale = 2)
	public BigDecimal getAmount() {
		return null;
	}

	// Primitive int, which the test expects to keep as int.class.
	@Column(name = "quantity")
	@SpreadField(collection = "items")
	public int getQuantity() {
		return 0;
	}

	@Column(name = "customer_code")
	@FieldDescMapper(mapper = "customerMapper", filterFields = "orderNo")
	public String getCustomerCode() {
		return null;
	}

	// @Transient makes this field virtual; its mapper puts it first in the fields needing a
	// description.
	@FieldDescMapper(mapper = "categoryMapper")
	@AutoGenerator(generator = "sequence")
	@Transient
	public String getCategory() {
		return null;
	}

	// Mapped with @Column, yet the test expects no field metadata for this SuperPojo property.
	@Column(name = "bean_status")
	public String getBeanStatus() {
		return null;
	}

	@OneToMany(mappedBy = "order")
	public List<OrderLine> getItems() {
		return null;
	}

	// Two join columns become two ForeignKeyMeta entries; updatable = false on the second places
	// customer among the non-updatable one-to-one relations.
	@ManyToOne
	@JoinColumns({ @JoinColumn(name = "customer_id", referencedColumnName = "id"),
			@JoinColumn(name = "customer_region", referencedColumnName = "region", nullable = false, updatable = false) })
	@DisableQuery
	public Customer getCustomer() {
		return null;
	}

	// Declares the inverse side through mappedBy, recorded in the entity's mappedBy map.
	@OneToOne(mappedBy = "order")
	public Invoice getInvoice() {
		return null;
	}

	// No mappedBy or join column; listed only as many-to-many.
	@ManyToMany
	public List<Customer> getContacts() {
		return null;
	}
}
