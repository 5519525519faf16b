package function;

/**
 * Marker of the app's function-object interfaces (ZeroArgCallback ... TwentyTwoArgCallback).
 */
public interface FunctionDelegate {
}
