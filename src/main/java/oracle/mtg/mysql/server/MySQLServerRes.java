/*
 * Supplies the plug-in's server-side messages as a list resource bundle keyed by the ResConsts
 * message numbers. Lookups for keys absent from this table fall through to the shared plug-in
 * bundle attached as parent in the constructor.
 */
package oracle.mtg.mysql.server;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

public class MySQLServerRes extends ListResourceBundle implements ResConsts
{
	public MySQLServerRes() {
		// getBundle throws MissingResourceException if the parent bundle cannot be found, so
		// construction fails instead of leaving the fallback chain empty.
		setParent(ResourceBundle.getBundle("oracle.mtg.plugin.server.PlugInServerRes"));
	}


	/**
	 * Each row pairs a key from ResConsts with its text; the keys are numeric strings, e.g.
	 * LOADING_TABLE is "3512".
	 */
	static final Object[][] contents =
	{
	   {PLUGIN_LABEL,"MySQL 3.22/3.23"},
	   {PLUGIN_VERSION, "MySQL Release 9.2.0.1.0 Production"},
	   {PLUGIN_DESCRIPTION, "MySQL to Oracle 8i Plugin developed by Example Team 2000"},
	   {BEGIN_CAPTURE, "Capturing Source Model "},
	   {NOT_MYSQL_VERSION_3_22, "Only MySQL 3.22.X/3.23.X databases can be captured."},
	   {FAILED_TO_MAP_INDEX, "Failed to map index : "},
	   {INDEX_ALREADY_EXISTS, "Column list specified is already used in an existing index. This index will not be created."},
	   {LOADING_SOURCE_MODEL_TABLES,"Loading Source Model Tables"},
	   {FINISHED_LOADING_SOURCE_MODEL_TABLES,"Finished Loading Source Model Tables"},
	   {LOADING_TABLE,"Loading Table: "},
	   {LOADING_PRIVILEGES, "Loading Privileges"},
	   {FINISHED_LOADING_PRIVILEGES, "Finished Loading Privileges"}
	};

	public Object[][] getContents() {
		return contents;
	}

	/**
	 * Keeps only the first non-null parent: null is ignored, and once m_parent is set, later calls
	 * change nothing, so the chain stays fixed after construction.
	 */
	protected void setParent(ResourceBundle parent) {
		if (parent != null) {
			if (m_parent == null) {
				m_parent = parent;
				super.setParent(parent);
			}
		}
	}

	private ResourceBundle  m_parent = null;
}
