package oracle.mtg.oracleModel.server;

/**
 * Stand-in for the host workbench: text kept in the repository for a model object.
 */
public class TextObject
{
}
