package evdalio.core.ioc;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps services by name, so that one part of the process can find what another registered.
 */
public class IocContainer {
	/**
	 * A ConcurrentHashMap, so registering and looking up can run on different threads. A null name
	 * or service throws NullPointerException.
	 */
	private Map<String, Object> services = new ConcurrentHashMap<String, Object>();

	/**
	 * Returns the service registered under the name, or null.
	 */
	public Object getService(String name) {
		return services.get(name);
	}

	/**
	 * Registers the service under the name, replacing any earlier one.
	 */
	public void registerService(String name, Object service) {
		services.put(name, service);
	}
}
