/*
 * Mutable int key whose equality and hash both come from value alone.
 */
package jargon.android.paint;

final class IntKey
{
    /**
     * Changing value while the key sits in a hash collection changes its hash, so lookups for it
     * then miss.
     */
    int value;
    
    IntKey()
    {
    }
    
    IntKey(int value)
    {
        this.value = value;
    }
    
    //-------------------------------------------------------------------------
    // Object
    //-------------------------------------------------------------------------

    @Override
    public final boolean equals(Object o)
    {
        if (o instanceof IntKey)
        {
            final IntKey key = (IntKey) o;
            return value == key.value;
        }
        return false;
    }

    @Override
    public final int hashCode()
    {
        return value;
    }
}
