/*
 * Fixed set of cache policies, each holding a numeric level plus readable and writable flags.
 * VALUES lists them in level order, so VALUES[n].level equals n for n from 0 to 4.
 */
package app.account;

public class CachePolicy {
	public static final CachePolicy DEFAULT = new CachePolicy(0, true, false);
	@Deprecated
	public static final CachePolicy LEGACY = new CachePolicy(1, true, true);
	public static final CachePolicy NO_STORE = new CachePolicy(2, false, false);
	/**
	 * Has the same flags as DEFAULT and FORCE_CACHE, so only level tells these three apart.
	 */
	public static final CachePolicy ONLY_IF_CACHED = new CachePolicy(3, true, false);
	public static final CachePolicy FORCE_CACHE = new CachePolicy(4, true, false);

	public static final CachePolicy[] VALUES = {DEFAULT, LEGACY, NO_STORE, ONLY_IF_CACHED, FORCE_CACHE};
	public final int level;
	public final boolean readable;
	public final boolean writable;

	private CachePolicy(int level, boolean readable, boolean writable) {
		this.level = level;
		this.readable = readable;
		this.writable = writable;
	}
}
