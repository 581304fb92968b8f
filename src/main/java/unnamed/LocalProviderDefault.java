/*
 * One lambda class stands for many default providers. The kind byte fixed by each static instance
 * selects what createDefaultValue produces. Some kinds return new objects on every call, such as
 * maps, holders, a PathMeasure wrapper or a random UUID. Others return shared instances, boxed
 * booleans or null. Kinds 1 to 5 and 15 end in an exception instead of returning a value.
 */
package unnamed;

import android.graphics.PathMeasure;

import java.util.LinkedHashMap;
import java.util.UUID;

public final class LocalProviderDefault extends ArityLambda implements ViewFactory {
	/**
	 * Selects the branch in createDefaultValue. Values 0 to 28 have branches of their own, and 29
	 * or any other value falls to the shared marker.
	 */
	public final byte kind;

	public LocalProviderDefault(int arity, byte kind) {
		super(arity);
		this.kind = kind;
	}

	/**
	 * Every instance is built with arity 0 and differs only in kind.
	 */
	public static final LocalProviderDefault defaultNullA = new LocalProviderDefault(0, (byte) 0);
	public static final LocalProviderDefault defaultTextToolbar = new LocalProviderDefault(0, (byte) 1);
	public static final LocalProviderDefault defaultUriHandler = new LocalProviderDefault(0, (byte) 2);
	public static final LocalProviderDefault defaultViewConfiguration = new LocalProviderDefault(0, (byte) 3);
	public static final LocalProviderDefault defaultWindowInfo = new LocalProviderDefault(0, (byte) 4);
	public static final LocalProviderDefault defaultUnexpected = new LocalProviderDefault(0, (byte) 5);
	public static final LocalProviderDefault defaultLongValue = new LocalProviderDefault(0, (byte) 6);
	public static final LocalProviderDefault defaultLinkedMap = new LocalProviderDefault(0, (byte) 7);
	public static final LocalProviderDefault defaultFalse = new LocalProviderDefault(0, (byte) 8);
	public static final LocalProviderDefault defaultEmptyResult = new LocalProviderDefault(0, (byte) 9);
	public static final LocalProviderDefault defaultEmptyValue = new LocalProviderDefault(0, (byte) 10);
	public static final LocalProviderDefault defaultNoValue = new LocalProviderDefault(0, (byte) 11);
	public static final LocalProviderDefault defaultTrue = new LocalProviderDefault(0, (byte) 12);
	public static final LocalProviderDefault defaultLargeDp = new LocalProviderDefault(0, (byte) 13);
	public static final LocalProviderDefault defaultIntValueHolder = new LocalProviderDefault(0, (byte) 14);
	public static final LocalProviderDefault defaultLifecycleOwner = new LocalProviderDefault(0, (byte) 15);
	public static final LocalProviderDefault defaultDisabled = new LocalProviderDefault(0, (byte) 16);
	public static final LocalProviderDefault defaultRandomUuid = new LocalProviderDefault(0, (byte) 17);
	public static final LocalProviderDefault defaultStateHolder = new LocalProviderDefault(0, (byte) 18);
	public static final LocalProviderDefault defaultPathMeasure = new LocalProviderDefault(0, (byte) 19);
	public static final LocalProviderDefault defaultAbsent = new LocalProviderDefault(0, (byte) 20);
	public static final LocalProviderDefault defaultRegistryHolder = new LocalProviderDefault(0, (byte) 21);
	public static final LocalProviderDefault defaultOff = new LocalProviderDefault(0, (byte) 22);
	public static final LocalProviderDefault defaultPreset = new LocalProviderDefault(0, (byte) 23);
	public static final LocalProviderDefault defaultMapHolder = new LocalProviderDefault(0, (byte) 24);
	public static final LocalProviderDefault defaultMissing = new LocalProviderDefault(0, (byte) 25);
	public static final LocalProviderDefault defaultUnset = new LocalProviderDefault(0, (byte) 26);
	public static final LocalProviderDefault defaultScopeHolder = new LocalProviderDefault(0, (byte) 27);
	public static final LocalProviderDefault defaultZeroDp = new LocalProviderDefault(0, (byte) 28);
	public static final LocalProviderDefault defaultMarker = new LocalProviderDefault(0, (byte) 29);

	@Override
	public final Object createDefaultValue() {
		switch (this.kind) {
			case 0: {
				return null;
			}
			case 1: {
				// missingLocal is expected to throw. If it ever returned, throw null would raise a
				// NullPointerException, so this branch never yields a value.
				CompositionLocals.missingLocal("LocalTextToolbar");
				throw null;
			}
			case 2: {
				CompositionLocals.missingLocal("LocalUriHandler");
				throw null;
			}
			case 3: {
				CompositionLocals.missingLocal("LocalViewConfiguration");
				throw null;
			}
			case 4: {
				CompositionLocals.missingLocal("LocalWindowInfo");
				throw null;
			}
			case 5: {
				// Same pattern as the missing-local cases: the branch can only end in an
				// exception.
				RuntimeHelpers.throwIllegalState("Unexpected call to default provider");
				throw null;
			}
			case 6: {
				long value = LongValue.defaultValue;
				return new LongValue(value);
			}
			// A new map is made on each call, so separate defaults never share entries.
			case 7: {
				return new LinkedHashMap<>();
			}
			case 8: {
				return Boolean.FALSE;
			}
			case 9: {
				return EmptyResult.instance;
			}
			case 10: {
				return EmptyValue.instance;
			}
			case 11: {
				return null;
			}
			case 12: {
				return Boolean.TRUE;
			}
			// A density-independent value of 48.
			case 13: {
				return new DpValue(48.0F);
			}
			// A holder starting at 3.
			case 14: {
				return new IntValueHolder(3);
			}
			// Unlike the other missing-local cases, this one builds and throws its exception
			// directly.
			case 15: {
				throw new IllegalStateException("CompositionLocal LocalLifecycleOwner not present");
			}
			case 16: {
				return Boolean.FALSE;
			}
			// A new random UUID on each call.
			case 17: {
				return UUID.randomUUID();
			}
			case 18: {
				return new StateHolder();
			}
			case 19: {
				return new PathMeasureWrapper(new PathMeasure());
			}
			case 20: {
				return null;
			}
			case 21: {
				return new RegistryHolder();
			}
			case 22: {
				return Boolean.FALSE;
			}
			case 23: {
				return DefaultPresets.standard;
			}
			case 24: {
				return new MapHolder(new LinkedHashMap<>());
			}
			// Kinds 25 and 26 both give null, as do 0, 11 and 20.
			case 25:
			case 26: {
				return null;
			}
			case 27: {
				return new ScopeHolder();
			}
			case 28: {
				return new DpValue(0.0F);
			}
			// Covers kind 29 and any other byte value.
			default: {
				return DefaultMarker.instance;
			}
		}
	}
}
