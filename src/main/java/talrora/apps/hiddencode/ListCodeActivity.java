/*
 * Lists the codes for one brand chosen on the previous screen. onCreate reads the brand number and
 * the title from the launching intent's extras. loadCodes then runs two XPath queries over the
 * bundled XML resource to fill codeItems, and the same list is handed to a CodeAdapter in a
 * vertical RecyclerView. codeItems must be created before loadCodes runs, since loadCodes clears
 * it and appends to it.
 */
package talrora.apps.hiddencode;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.codes.CodeAdapter;
import app.codes.CodeItem;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;
import javax.xml.xpath.XPathVariableResolver;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class ListCodeActivity extends AppCompatActivity implements CodeAdapter.CodeClickListener {
    public RecyclerView codeList;
    public CodeAdapter codeAdapter;
    public List<CodeItem> codeItems;

    public final void loadCodes(final String brand){
        NodeList descriptionNodes = null, codeNodes = null;
        // The resource is opened twice because each XPath evaluation parses and consumes its own
        // input stream.
        InputStream streamDes = getResources().openRawResource(R.raw.data);
        InputStream streamCode = getResources().openRawResource(R.raw.data);
        InputSource inputDes = new InputSource(streamDes);
        InputSource inputCode = new InputSource(streamCode);
        XPath xpath = XPathFactory.newInstance().newXPath();
        // the brand is bound as a variable so it cannot change the query itself
        xpath.setXPathVariableResolver(new XPathVariableResolver() {
            @Override
            public Object resolveVariable(QName variableName) {
                // Every variable in the expressions resolves to the brand string, whatever its
                // name; only $category is used.
                return brand;
            }
        });
        // number() turns the brand string into a number so it compares numerically with each
        // category element; for example, brand "3" selects the secretCode entries whose category
        // is 3.
        String xExpressionDescription = "/data/secretCode[category=number($category)]/description";
        String xExpressionCode = "/data/secretCode[category=number($category)]/code";
        try {
            descriptionNodes = (NodeList) xpath.evaluate(xExpressionDescription, inputDes, XPathConstants.NODESET);
            codeNodes = (NodeList) xpath.evaluate(xExpressionCode, inputCode, XPathConstants.NODESET);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try { streamDes.close(); } catch (IOException e) {}
            try { streamCode.close(); } catch (IOException e) {}
        }

        // On failure or when nothing matches, the list is left as it was, so on first load the
        // screen shows no rows.
        if (descriptionNodes != null && descriptionNodes.getLength() > 0) {
            codeItems.clear();
            for (int i = 0, max = descriptionNodes.getLength(); i < max; i++) {
                Node descriptionNode = descriptionNodes.item(i);
                // Descriptions and codes are paired by index, which relies on each matching
                // secretCode holding exactly one description and one code in the same order.
                Node codeNode = codeNodes.item(i);

                CodeItem item = new CodeItem();
                item.setName(descriptionNode.getTextContent());
                item.setCode(codeNode.getTextContent());
                codeItems.add(item);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_code);

        Toolbar toolbar = findViewById(R.id.my_toolbar);
        Bundle info = getIntent().getExtras();
        codeItems = new ArrayList<>();

        // Without extras the action bar and the list are not set up.
        if(info != null) {
            toolbar.setTitle(info.getString("name", "Android"));
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });

            // The brand number arrives as a string and defaults to "1" when the extra is missing.
            String brand = info.getString("value", "1");
            loadCodes(brand);

            codeList = findViewById(R.id.listCode);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
            codeList.setLayoutManager(layoutManager);
            codeList.setItemAnimator(new DefaultItemAnimator());
            codeAdapter = new CodeAdapter(this, codeItems);
            codeAdapter.setClickListener(this);
            codeList.setAdapter(codeAdapter);
        }
    }

    @Override
    public void onItemClick(View view, int position) {}
}
