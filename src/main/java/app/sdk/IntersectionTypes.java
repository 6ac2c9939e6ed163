package app.sdk;

import java.util.ArrayList;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

public final class IntersectionTypes {
    public static final ResolvedType intersect(List<? extends ResolvedType> types) {
        ParameterChecks.checkNotNull(types, "types");
        switch(types.size()) {
            case 0:
                throw new IllegalStateException("Expected some types".toString());
            case 1:
                return (ResolvedType) CollectionHelpers.single(types);
            default:
                boolean errorTypePresent = false;
                boolean notNullTypePresent = false;

                // Flexible types contribute their lower bound here
                ArrayList lowerBounds = new ArrayList<>(CollectionHelpers.sizeOrDefault(types, 10));
                for (ResolvedType type : types) {
                    errorTypePresent = errorTypePresent || TypeChecks.isError(type);
                    SimpleResolvedType lowerBound;
                    if (type instanceof SimpleResolvedType) {
                        lowerBound = (SimpleResolvedType) type;
                    } else if (type instanceof FlexibleResolvedType) {
                        if (DynamicTypes.isDynamic(type)) {
                            return type;
                        }
                        lowerBound = ((FlexibleResolvedType) type).getLowerBound();
                        notNullTypePresent = true;
                    } else {
                        throw new NoWhenBranchMatchedException();
                    }
                    lowerBounds.add(lowerBound);
                }

                if (errorTypePresent) {
                    return ErrorTypes.create(ErrorKinds.INTERSECTION_OF_ERROR_TYPES, types.toString());
                }
                if (!notNullTypePresent) {
                    return TypeIntersections.typeFactory.intersect(lowerBounds);
                }

                ArrayList upperBounds = new ArrayList<>(CollectionHelpers.sizeOrDefault(types, 10));
                for (ResolvedType type : types) {
                    upperBounds.add(FlexibleTypes.upperBound(type));
                }
                TypeIntersections typeFactory = TypeIntersections.typeFactory;
                return FlexibleTypeBuilder.create(typeFactory.intersect(lowerBounds), typeFactory.intersect(upperBounds));
        }
    }
}
