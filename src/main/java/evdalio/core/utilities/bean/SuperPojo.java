/*
 * Base bean that entities extend to carry a status string and the set of modified property names
 * beside their mapped data.
 */
package evdalio.core.utilities.bean;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * Base bean of entities. beanStatus and modifiedFields are bookkeeping, not mapped data.
 */
public class SuperPojo implements Serializable {
	private String beanStatus;
	/**
	 * Starts empty so callers can add names at once; the setter may replace it with any set, null
	 * included.
	 */
	private Set<String> modifiedFields = new HashSet<String>();

	private static final long serialVersionUID = 1L;

	public String getBeanStatus() {
		return beanStatus;
	}

	public void setBeanStatus(String beanStatus) {
		this.beanStatus = beanStatus;
	}

	public Set<String> getModifiedFields() {
		return modifiedFields;
	}

	public void setModifiedFields(Set<String> modifiedFields) {
		this.modifiedFields = modifiedFields;
	}
}
