/*
 * Custom view that draws a one-shot burst of colored rectangles. startExplosion fills the list
 * with 150 pieces at a centre point and invalidates; each onDraw then advances every active piece
 * by one step of its velocity, gravity and spin, fades it by its eased time progress, and
 * invalidates again while any piece was active. Motion is applied per frame, not per millisecond,
 * so travel depends on frame rate, while fade and lifetime use wall-clock time.
 */
package top.melmenix.common.animation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ConfettiExplosionView extends View {

    private List<Confetti> confettiList = new ArrayList<>();
    private Paint paint = new Paint();
    private Random random = new Random();
    private int[] colors = {
            Color.rgb(255, 59, 48),   // 红
            Color.rgb(255, 149, 0),   // 橙
            Color.rgb(255, 204, 0),   // 黄
            Color.rgb(76, 217, 100),  // 绿
            Color.rgb(54, 179, 253),  // 蓝
            Color.rgb(106, 90, 205),  // 紫
            Color.rgb(236, 88, 165)   // 粉
    };

    public ConfettiExplosionView(Context context) {
        super(context);
        init();
    }

    public ConfettiExplosionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ConfettiExplosionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        long currentTime = System.currentTimeMillis();
        boolean isAnyActive = false;

        for (Confetti confetti : confettiList) {
            if (!confetti.isActive) continue;
            isAnyActive = true;

            // A piece past its duration is switched off without being drawn; this frame already
            // counted it as active, so one more redraw follows before the loop stops.
            long elapsedTime = currentTime - confetti.startTime;
            if (elapsedTime >= confetti.duration) {
                confetti.isActive = false;
                continue;
            }

            float progress = (float) elapsedTime / confetti.duration;
            float value = confetti.interpolator.getInterpolation(progress);

            // 更新位置
            confetti.position.x += confetti.velocity.x;
            confetti.position.y += confetti.velocity.y;

            // 应用重力加速度
            confetti.velocity.x += confetti.acceleration.x;
            confetti.velocity.y += confetti.acceleration.y;

            // 更新旋转角度
            confetti.rotation += confetti.rotationSpeed;

            paint.setColor(confetti.color);
            // Alpha falls from 255 to 0 along the eased progress; for example progress 0.5 gives
            // interpolation 0.5 and alpha 127.
            paint.setAlpha((int) (255 * (1 - value)));

            canvas.save();
            canvas.translate(confetti.position.x, confetti.position.y);
            canvas.rotate(confetti.rotation);

            // 绘制小纸片（矩形）
            float width = confetti.size;
            float height = confetti.size / 3;
            // The rectangle is centred on the translated origin, so it spans twice size in width
            // and two-thirds of size in height; size 6 gives 12 by 4.
            canvas.drawRect(-width, -height, width, height, paint);

            canvas.restore();
        }

        if (isAnyActive) {
            invalidate();
        }
    }

    public void startExplosion(int centerX, int centerY) {
        // Calling again restarts the effect and drops any pieces still in flight.
        confettiList.clear();

        // 创建150个小纸片
        for (int i = 0; i < 150; i++) {
            Confetti confetti = new Confetti();

            // 设置初始位置为中心点
            confetti.position.x = centerX;
            confetti.position.y = centerY;

            // 随机方向和速度
            float angle = (float) (random.nextFloat() * Math.PI * 2);
            // Speed is 2 to just under 10 units per frame, in a uniformly random direction.
            float speed = 2 + random.nextFloat() * 8;
            confetti.velocity.x = (float) Math.cos(angle) * speed;
            confetti.velocity.y = (float) Math.sin(angle) * speed;

            // 加速度（模拟重力）
            confetti.acceleration.y = 0.05f;

            // 随机颜色
            confetti.color = colors[random.nextInt(colors.length)];

            // 随机大小
            confetti.size = 4 + random.nextFloat() * 8;

            // 随机旋转
            confetti.rotation = random.nextFloat() * 360;
            // Spin is between -3 and 3 degrees per frame.
            confetti.rotationSpeed = (random.nextFloat() - 0.5f) * 6;

            // 随机动画时长
            confetti.duration = 1500 + random.nextInt(1500);
            confetti.startTime = System.currentTimeMillis();

            confetti.isActive = true;
            confettiList.add(confetti);
        }

        invalidate(); // 开始动画重绘
    }

    /**
     * Mutable per-piece state; the fields are package-private and written directly by the view.
     */
    public static class Confetti {
        PointF position = new PointF();       // 当前位置
        PointF velocity = new PointF();       // 移动速度
        PointF acceleration = new PointF();   // 加速度
        float rotation;                       // 旋转角度
        float rotationSpeed;                  // 旋转速度
        float size;                           // 纸片大小
        int color;                            // 纸片颜色
        long startTime;                       // 开始时间
        long duration;                        // 动画持续时间
        Interpolator interpolator = new AccelerateDecelerateInterpolator(); // 动画插值器
        boolean isActive;                     // 是否处于活动状态
    }
}
