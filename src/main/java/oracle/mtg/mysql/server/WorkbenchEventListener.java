package oracle.mtg.mysql.server;

import oracle.mtg.plugin.server.IWorkbenchListener;
import oracle.mtg.plugin.server.WorkbenchEvent;

/*
 * Workbench event listener; no events are handled.
 */
public class WorkbenchEventListener implements IWorkbenchListener
{

	/**
	 * Every event id is ignored. e must be non-null because its id is read.
	 */
	public void eventDispatch(WorkbenchEvent e)
	{
		int id = e.getEventId();

		switch(id)
		{

		}
	}
}
