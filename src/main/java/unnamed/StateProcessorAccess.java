package unnamed;

/**
 * Constructor marker for StateProcessor; it carries nothing and is never read.
 */
public final class StateProcessorAccess {
}
