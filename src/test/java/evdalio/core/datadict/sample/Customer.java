/*
 * Test entity that no configuration maps, found only by class, directly or through a proxy.
 */
package evdalio.core.datadict.sample;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Test entity that no configuration maps.
 */
@Table(name = "t_customer")
public class Customer {

	@Id
	@Column(name = "id")
	public Long getId() {
		return null;
	}

	public void setNote(String note) {
	}
}
