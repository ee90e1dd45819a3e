/*
 * Provider that builds one ParserImpl together with the provider, keeps it in a SingletonHolder
 * and returns that same instance from every get.
 */
package unnamed;

public final class JsonParserProvider implements Provider2
{
	public static final JsonParserProvider INSTANCE = new JsonParserProvider();

	public final SingletonHolder lazy;

	public JsonParserProvider()
	{
		ParserImpl parser = new ParserImpl();
		this.lazy = new SingletonHolder(parser);
	}

	@Override
	public final Object get()
	{
		SingletonHolder singletonHolder = this.lazy;
		return (ParserImpl) singletonHolder.value;
	}
}
