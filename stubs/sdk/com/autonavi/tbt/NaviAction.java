// Stand-in for the AMap TBT engine's action of a segment (TBT.getSegNaviAction): the assist action
// at the segment's end, 35 when it ends at a waypoint.
package com.autonavi.tbt;

public class NaviAction {
	public int m_AssitAction;

	NaviAction(int assistAction) {
		m_AssitAction = assistAction;
	}
}
