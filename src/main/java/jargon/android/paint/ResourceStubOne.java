/*
 * Empty public final class with no members or behavior.
 */
package jargon.android.paint;

public final class ResourceStubOne
{
}
