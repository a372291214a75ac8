/*
 * Keeps the single image region shown beside the chosen pose. start stores the context and loads
 * region 0; selectProvider recycles the current region, builds the one for the given type and
 * loads its bitmap with the stored context; stop recycles and clears it. The started flag is set
 * by start and by type 2, and cleared by stop and by every other selection.
 */
package jargon.android.paint;

import android.content.Context;

/**
 * Owns at most one ImageRegion at a time and recycles it before replacing or dropping it.
 */
final class ImageRegionHolder
{
    /**
     * Type numbers for selectProvider, mapped in order: 0 to DefaultImageRegion, 1 Second, 2
     * Third, 3 Fourth, 4 Fifth and 5 SixthImageRegion.
     */
    static final int providerType0 = 0;
    static final int providerType1 = 1;
    static final int providerType2 = 2;
    static final int providerType3 = 3;
    static final int providerType4 = 4;
    static final int providerType5 = 5;
    
    /**
     * Null before start, after stop, and after selecting a type outside 0 to 5.
     */
    private Sprite provider;
    private boolean started;
    private Context context;
    
    final Sprite getProvider()
    {
        return provider;
    }

    /**
     * Loads with the context stored by start(). Before start() that context is null.
     */
    final void selectProvider(int providerType)
    {
        if (provider != null)
        {
            // The old region is recycled before a new one is made, so the two never coexist.
            provider.recycle();
            provider = null;
        }
        started = false;
        // For example, selectProvider(5) after start recycles the DefaultImageRegion, builds a
        // SixthImageRegion, loads it, and leaves isStarted() false.
        switch(providerType)
        {
            case providerType0:
            {
                provider = new DefaultImageRegion();
                break;
            }
                
            case providerType1:
            {
                provider = new SecondImageRegion();
                break;
            }
                
            case providerType2:
            {
                provider = new ThirdImageRegion();
                // Only this type marks the holder as started on selection. The other types leave
                // started false.
                started = true;
                break;
            }
                
            case providerType3:
            {
                provider = new FourthImageRegion();
                break;
            }
                
            case providerType4:
            {
                provider = new FifthImageRegion();
                break;
            }
                
            case providerType5:
            {
                provider = new SixthImageRegion();
                break;
            }

            // An unknown type leaves provider null, so getProvider() then returns null.
            default:
                break;
        }
        if (provider != null)
            provider.loadBitmap(context);
    }

    final void start(Context context)
    {
        // The context kept here serves every later selectProvider load until start is called
        // again.
        this.context = context;
        provider = new DefaultImageRegion();
        provider.loadBitmap(this.context);
        started = true;
    }

    final boolean isStarted()
    {
        return started;
    }

    /**
     * Calling stop() again is harmless, because provider is already null.
     */
    final void stop()
    {
        if (provider != null)
        {
            provider.recycle();
            provider = null;
        }
        started = false;
    }
}
