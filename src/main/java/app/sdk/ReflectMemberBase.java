package app.sdk;

import java.lang.reflect.Member;

/** A Java member read by reflection. */
public abstract class ReflectMemberBase {

    public abstract Member getMember();
}
