// Plain stand-in for Facebook (sign-in, friend lists, invitations): no Facebook SDK or network is
// used; it signs in one local account, answers with a short fixed friend list and only keeps and
// prints invitations.
package com.ralvelio.jqkpro.standin;

import com.facebook.model.GraphUser;
import com.game.vuabai88.utils.FBListener;
import com.ralvelio.jqkpro.moibanbefb.InvitableData;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain stand-in for Facebook sign-in and friend lists. The signed-in account comes from the
 * settings jqk.fb.id and jqk.fb.name; friends and invitable friends are a fixed short list handed
 * back through FBListener, as the real SDK's callbacks would.
 */
public class FacebookStandIn {

	/** The account Facebook would sign in. */
	public static GraphUser signIn() {
		return new User(System.getProperty("jqk.fb.id", "100000000000001"),
				System.getProperty("jqk.fb.name", "Facebook Player"));
	}

	/** Friends who play, handed to listener.onFriendsCompleted. */
	public static void friends(FBListener listener) {
		List<GraphUser> friends = new ArrayList<GraphUser>();
		friends.add(new User("100000000000002", "Friend One"));
		friends.add(new User("100000000000003", "Friend Two"));
		listener.onFriendsCompleted(friends);
	}

	/** Friends who can be invited, handed to listener.onInvitableFriendCompleted. */
	public static void invitableFriends(FBListener listener) {
		List<InvitableData> friends = new ArrayList<InvitableData>();
		friends.add(new InvitableData("invite-token-1", "Friend Three", ""));
		friends.add(new InvitableData("invite-token-2", "Friend Four", ""));
		friends.add(new InvitableData("invite-token-3", "Friend Five", ""));
		listener.onInvitableFriendCompleted(friends);
	}

	/** Every invitation "sent", by invite token. */
	public static final List<String> INVITED = new ArrayList<String>();

	/** Sends the game's invitation to these friends: kept and printed, nothing leaves the machine. */
	public static synchronized void invite(List<String> ids) {
		INVITED.addAll(ids);
		System.out.println("[facebook stand-in] invitation to " + ids);
	}

	private static class User implements GraphUser {
		private final String id, name;

		User(String id, String name) {
			this.id = id;
			this.name = name;
		}

		@Override
		public String getId() {
			return id;
		}

		@Override
		public String getName() {
			return name;
		}
	}
}
