// Stands in for PRDownloader's HTTP client under the name the photo editor uses; it is u0.a_2.
package network;

public class HttpClientFactory extends u0.a_2 {
}
