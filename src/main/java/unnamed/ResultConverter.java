/*
 * Interceptor2 that turns a Request3 into a ConvertedResult through convert.
 */
package unnamed;

public interface ResultConverter extends Interceptor2 {
    ConvertedResult convert(Request3 request3);

}
