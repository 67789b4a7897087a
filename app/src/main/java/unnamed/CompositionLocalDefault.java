/*
 * Returns a fallback value for a composition local, picked by the kind byte: a fixed Boolean,
 * null, a fresh object, Unit, or a missing-provider report. The sixteen static instances cover
 * kinds 0 through 15, one each. Each call reads only the final kind, so an instance's answer never
 * changes between calls, apart from the new objects made by kinds 11 and 12.
 */
package unnamed;

import android.graphics.PathMeasure;
import kotlin.jvm.internal.Lambda;

/**
 * Default values for composition locals, chosen by kind. Any kind above 14 falls to the default
 * and returns Unit.
 */
public final class CompositionLocalDefault extends Lambda<Object> implements ActionCallback
{
    /**
     * Every shared instance passes arity 0 with a distinct kind. Of these, only UNIT_DEFAULT (kind
     * 15) reaches the default branch.
     */
    public static final CompositionLocalDefault LOCALE_LIST_DEFAULT = new CompositionLocalDefault(0, (byte)0);
    public static final CompositionLocalDefault FALSE_DEFAULT_A = new CompositionLocalDefault(0, (byte)1);
    public static final CompositionLocalDefault NULL_DEFAULT_A = new CompositionLocalDefault(0, (byte)2);
    public static final CompositionLocalDefault NULL_DEFAULT_B = new CompositionLocalDefault(0, (byte)3);
    public static final CompositionLocalDefault TEXT_TOOLBAR_DEFAULT = new CompositionLocalDefault(0, (byte)4);
    public static final CompositionLocalDefault URI_HANDLER_DEFAULT = new CompositionLocalDefault(0, (byte)5);
    public static final CompositionLocalDefault VIEW_CONFIGURATION_DEFAULT = new CompositionLocalDefault(0, (byte)6);
    public static final CompositionLocalDefault WINDOW_INFO_DEFAULT = new CompositionLocalDefault(0, (byte)7);
    public static final CompositionLocalDefault TRUE_DEFAULT = new CompositionLocalDefault(0, (byte)8);
    public static final CompositionLocalDefault FALSE_DEFAULT_B = new CompositionLocalDefault(0, (byte)9);
    public static final CompositionLocalDefault FALSE_DEFAULT_C = new CompositionLocalDefault(0, (byte)10);
    public static final CompositionLocalDefault STATE_DEFAULT = new CompositionLocalDefault(0, (byte)11);
    public static final CompositionLocalDefault PATH_MEASURE_DEFAULT = new CompositionLocalDefault(0, (byte)12);
    public static final CompositionLocalDefault NULL_DEFAULT_C = new CompositionLocalDefault(0, (byte)13);
    public static final CompositionLocalDefault NULL_DEFAULT_D = new CompositionLocalDefault(0, (byte)14);
    public static final CompositionLocalDefault UNIT_DEFAULT = new CompositionLocalDefault(0, (byte)15);
    /**
     * invoke reads this byte and no other field.
     */
    public final byte kind;
	
	/**
	 * arity goes unchanged to Lambda. Every instance here uses 0, which matches the no-argument
	 * invoke.
	 */
	public CompositionLocalDefault(int arity, byte k)
	{
		super(arity);
		kind = k;
	}

    @Override
    public final Object invoke()
    {
        switch(kind)
        {
        case 0:
            // Kinds 0, 4, 5, 6 and 7 have no usable default and report a missing provider through
            // noLocalProvided. The throw after each is reached only if that call returns.
            LocalErrors.noLocalProvided("LocalProvidableLocaleList");
            throw null;
        case 1:
            return Boolean.FALSE;
        // Kinds 2, 3, 13 and 14 return null, so code reading these locals must accept a null
        // default.
        case 2:
        case 3:
            return null;
        case 4:
            LocalErrors.noLocalProvided("LocalTextToolbar");
            throw null;
        case 5:
            LocalErrors.noLocalProvided("LocalUriHandler");
            throw null;
        case 6:
            LocalErrors.noLocalProvided("LocalViewConfiguration");
            throw null;
        case 7:
            LocalErrors.noLocalProvided("LocalWindowInfo");
            throw null;
        case 8:
            return Boolean.TRUE;
        // Kinds 1, 9 and 10 all return the same Boolean.FALSE. They differ only in which static
        // instance holds them.
        case 9:
            return Boolean.FALSE;
        case 10:
            return Boolean.FALSE;
        case 11:
            // Kinds 11 and 12 build a new StateHolder or PathMeasurer on every call, so instances
            // are never shared between readers.
            return new StateHolder(3);
        case 12:
            return new PathMeasurer(new PathMeasure());
        case 13:
        case 14:
            return null;
        // Kind 15 lands here, and so does any other byte a caller passes to the public constructor
        // outside 0 to 14, including negative values.
        default:
            return UnitValue.INSTANCE;
        }
    }
}
