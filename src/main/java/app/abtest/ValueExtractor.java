/*
 * Maps each ServerOption to its name field wherever a Function is expected.
 */
package app.abtest;

import java.util.function.Function;

public final class ValueExtractor implements Function<ServerOption, String> {
    @Override
    public final String apply(ServerOption serverOption) {
        return serverOption.name;
    }
}
