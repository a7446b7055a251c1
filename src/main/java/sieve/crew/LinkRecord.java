package sieve.crew;

/** Private class used to create a unique key for a linkInfo object based
*   on the source and dest beans. 
 */
class LinkRecord {
	Object sourceBean; 
	Object destBean; 

	public LinkRecord(Object source, Object dest) { 
		sourceBean = source; 
		destBean = dest; 
	}

	/**
	 * Two records are equal when both beans are equal by equals(). Either bean may be null.
	 */
	public boolean equals(Object o) {
		if (!(o instanceof LinkRecord)) return false;
		LinkRecord other = (LinkRecord)o;
		return (sourceBean == null ? other.sourceBean == null : sourceBean.equals(other.sourceBean))
			&& (destBean == null ? other.destBean == null : destBean.equals(other.destBean));
	}

	/**
	 * Consistent with equals. Both null gives 0. Swapping source and dest usually gives a
	 * different key.
	 */
	public int hashCode() {
		int h = (sourceBean == null) ? 0 : sourceBean.hashCode();
		return 31 * h + ((destBean == null) ? 0 : destBean.hashCode());
	}
}
