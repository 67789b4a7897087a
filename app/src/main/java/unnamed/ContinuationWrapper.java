/*
 * Continuation that resumes SyncStep.collect. invokeSuspend stores the resumed value, sets the
 * sign bit of label to flag a resumption, and re-enters collect with itself.
 */
package unnamed;

public final class ContinuationWrapper extends ContinuationBase
{
		public int label;
	    public Object result;
	    public SyncStep delegate;
	    public final SyncStep body;
	
	@Override
	public final Object invokeSuspend(Object raw)
	{
		result = raw;
		label |= Integer.MIN_VALUE;
		return body.collect(null, this);
	}
	
	public ContinuationWrapper(SyncStep receiver, ContinuationBase completion)
	{
		super(completion);
		body = receiver;
	}
}
