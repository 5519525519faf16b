package http;

/**
 * What a sign-in HTTP exchange ends with: HttpBody, HttpResponse or HttpError.
 */
public interface AuthResponse {
}
