/*
 * Combines the FlowSource, CollectableFlow and FlowCollector roles without adding any method.
 */
package app.flow;

public interface FusibleFlowCollector extends FlowSource, CollectableFlow, FlowCollector {
}
