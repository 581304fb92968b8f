package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.function.Function;

/**
 * Creates a fresh container for each key; the type tag picks a list or a map.
 */
public final class ContainerFactory implements Function {
	public final byte type ;

	public ContainerFactory(byte type) {
		this.type = type ;
	}

	@Override
	public final Object apply(Object t) {
		// Tags 0 to 2 return a new ArrayList, and 3 or any other tag a new HashMap. The key
		// argument is ignored.
		switch (type) {
		case 0:
			return new ArrayList<>() ;
		case 1:
			return new ArrayList<>() ;
		case 2:
			return new ArrayList<>() ;
			case 3 :
				return new HashMap<>() ;
			default :
				return new HashMap<>() ;
		}
	}
}
