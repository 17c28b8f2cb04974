package imaging;

public class ImageResult {
}
