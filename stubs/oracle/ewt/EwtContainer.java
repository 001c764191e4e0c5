package oracle.ewt;

/**
 * Stand-in for the UI toolkit: a component that holds others in its layout.
 */
public class EwtContainer extends EwtComponent
{
}
