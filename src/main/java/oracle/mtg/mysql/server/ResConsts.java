/*
 * Declares the string keys used to look up the server plug-in's messages, adding to the keys
 * inherited from the shared plug-in interface. Each key is the decimal text of a message number.
 */
package oracle.mtg.mysql.server;

public interface ResConsts extends oracle.mtg.plugin.server.ResConsts
{
    static final String PLUGIN_LABEL						= label(  3501);
    static final String PLUGIN_VERSION					 	= label(3502);
    static final String PLUGIN_DESCRIPTION 					= label(3503);
    /**
     * Written as literals instead of through label, but these give the same form of key, e.g.
     * "3504".
     */
    static final String NOT_ACCESS_ODBC_DRIVER				 = "3504";
    static final String PRODUCT_NAME						 = "3505";

    static final String BEGIN_CAPTURE						= label( 3506);
    static final String NOT_MYSQL_VERSION_3_22				= label( 3507);
    static final String FAILED_TO_MAP_INDEX					= label( 3508);
    static final String INDEX_ALREADY_EXISTS				= label( 3509);
    static final String LOADING_SOURCE_MODEL_TABLES			= label( 3510);
    static final String FINISHED_LOADING_SOURCE_MODEL_TABLES= label( 3511);
    static final String LOADING_TABLE						= label( 3512);
    static final String LOADING_PRIVILEGES					= label( 3513);
    static final String FINISHED_LOADING_PRIVILEGES			= label( 3514);

    /**
     * Returns the resource key for the given message number.
     */
    static String label(int id)
    {
        // label(3512) yields "3512"; a negative id would keep its minus sign.
        return String.valueOf(id);
    }
}
