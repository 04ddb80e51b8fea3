/*
 * Callback contract with three methods: one receives a list of GraphUser, one a list of
 * InvitableData, and one a single GraphUser.
 */
package com.game.vuabai88.utils;

import com.facebook.model.GraphUser;
import com.ralvelio.jqkpro.moibanbefb.InvitableData;

import java.util.List;

public interface FBListener {

	public void onFriendsCompleted(List<GraphUser> friends);
	public void onInvitableFriendCompleted(List<InvitableData> friends);
	public void onMeCompleted(GraphUser me);
}
