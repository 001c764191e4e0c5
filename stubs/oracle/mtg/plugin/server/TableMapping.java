package oracle.mtg.plugin.server;

/**
 * Stand-in for the host workbench: a data dictionary mapping; the plug-in gives none.
 */
public class TableMapping
{
}
