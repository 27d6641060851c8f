package evdalio.core.ioc;

/**
 * Hands out the one IOC container of the process.
 */
public class MKernelIOCFactory {
	/**
	 * Created when the class loads and never replaced, so every caller in the process shares these
	 * registrations.
	 */
	private static final IocContainer iocContainer = new IocContainer();

	public static IocContainer getIocContainer() {
		return iocContainer;
	}
}
