/*
 * Test entity on the many side of Order's items, pointing back through order.
 */
package evdalio.core.datadict.sample;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Table(name = "t_order_line")
public class OrderLine {

	@Id
	@Column(name = "id")
	public Long getId() {
		return null;
	}

	/**
	 * updatable = false puts order among this entity's non-updatable one-to-one relations.
	 */
	@ManyToOne
	@JoinColumn(name = "order_id", updatable = false)
	public Order getOrder() {
		return null;
	}
}
