/*
 * Test entity holding the one-to-one side with its own join column to Order.
 */
package evdalio.core.datadict.sample;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToOne;
import javax.persistence.Table;

@Table(name = "t_invoice")
public class Invoice {

	@Id
	@Column(name = "id")
	public Long getId() {
		return null;
	}

	/**
	 * The test expects this listed as a by-reference one-to-one and not as non-updatable.
	 */
	@OneToOne
	@JoinColumn(name = "order_id")
	public Order getOrder() {
		return null;
	}
}
