/*
 * JSON object node that maps member names to elements; equality and hashing depend on the members
 * alone.
 */
package unnamed;

public final class JsonObjectElement extends fm6
{
    public final m37 members;

    public JsonObjectElement()
    {
        hp4 comparator = m37.i;
        this.members = new m37(false);
    }

    @Override
    public final boolean equals(Object other)
    {
        // Two objects are equal when their member maps are equal, whatever their identity.
        return other == this || ((other instanceof JsonObjectElement) && ((JsonObjectElement) other).members.equals(this.members));
    }

    @Override
    public final int hashCode()
    {
        return this.members.hashCode();
    }

    public final void add(fm6 member, String name)
    {
        if (member == null)
        {
            // A null member is stored as ln6.a instead of null, so get returns that element for a
            // name that was added with null.
            member = ln6.a;
        }
        this.members.put(name, member);
    }

    public final fm6 get(String name)
    {
        return (fm6) this.members.get(name);
    }
}
