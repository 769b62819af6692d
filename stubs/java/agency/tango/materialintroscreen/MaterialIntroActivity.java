package agency.tango.materialintroscreen;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the intro library's activity (stubs/): shows one slide at a time with a Next control
 * coloured from the slide. Next moves on only when the slide can move further, else shows its
 * message; passing the last slide calls onLastSlidePassed and finishes the activity.
 */
public class MaterialIntroActivity extends AppCompatActivity {
    private final List<SlideFragment> slides = new ArrayList<>();
    private int current = -1;
    private FrameLayout slideHolder;
    private TextView messageView;
    private Button nextButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        slideHolder = new FrameLayout(this);
        slideHolder.setId(View.generateViewId());
        messageView = new TextView(this);
        nextButton = new Button(this);
        nextButton.setText("Next");
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                next();
            }
        });
        root.addView(slideHolder, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(messageView);
        root.addView(nextButton);
        setContentView(root);
    }

    /** The stand-in has no slide transitions. */
    public void enableLastSlideAlphaExitTransition(boolean enableAlphaExitTransition) {
    }

    public void addSlide(SlideFragment slide) {
        slides.add(slide);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (current < 0 && !slides.isEmpty()) show(0);
    }

    private void show(int index) {
        current = index;
        SlideFragment slide = slides.get(index);
        messageView.setText("");
        slideHolder.setBackgroundResource(slide.backgroundColor());
        nextButton.setBackgroundResource(slide.buttonsColor());
        getSupportFragmentManager().beginTransaction().replace(slideHolder.getId(), slide).commitNow();
    }

    private void next() {
        SlideFragment slide = slides.get(current);
        if (!slide.canMoveFurther()) {
            messageView.setText(slide.cantMoveFurtherErrorMessage());
        } else if (current + 1 < slides.size()) {
            show(current + 1);
        } else {
            onLastSlidePassed();
            finish();
        }
    }

    /** Called when the last slide is passed. */
    public void onLastSlidePassed() {
    }
}
