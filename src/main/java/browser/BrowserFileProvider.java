package browser;

import androidx.core.content.FileProvider;

public class BrowserFileProvider extends FileProvider {
}
