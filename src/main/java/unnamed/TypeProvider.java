package unnamed;

import kotlin.reflect.jvm.internal.impl.types.u907;

import org.jetbrains.annotations.NotNull;

public interface TypeProvider extends BaseTypeProvider{

    @NotNull
    u907 getType();
}
